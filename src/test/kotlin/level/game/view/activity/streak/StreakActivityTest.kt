package level.game.view.activity.streak

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import app.streak.reward.StreakRewardFragment
import app.streak.reward.StreakShareRewardFragment
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.time.Duration
import level.game.SessionRule
import level.game.TestHost
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.view.activity.GainXpActivity
import level.game.waitFor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The streak screen after an activity: a completed reward day leads to the reward wheel. */
@RunWith(RobolectricTestRunner::class)
class StreakActivityTest {
    @get:Rule val session = SessionRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val prefs get() = SharePreferenceManager.getInstance(context)

    /** A journal entry is finished; the XP screen posts it and opens the streak screen, started here with its intent. */
    private fun afterJournal(): StreakActivity {
        val xp = Robolectric.buildActivity(GainXpActivity::class.java, Intent(context, GainXpActivity::class.java)
            .putExtra("activity_type", 6).putExtra("imFrom", "journal").putExtra("activity_id", "1").putExtra("xp_points", 15)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return Robolectric.buildActivity(StreakActivity::class.java, shadowOf(xp).nextStartedActivity).setup().get().also { TestHost.show(it) }
    }

    private fun StreakActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(streakBinding.navHostFragmentForStreak.id)

    @Test
    fun aCompletedRewardDayOpensTheWheelWhichPaysOneOfItsSlices() {
        val user = signIn(context, "wheel@example.com")
        // A one-day commitment made today: finishing today's activity earns its reward.
        OkHttpClient().newCall(Request.Builder().url(ApiHost.url("https://core-v5.service.example/app/") + "v1/add/commitment")
            .header("authorization", "auth " + Jwts.builder().claim("auth_token", user.jwt_token).claim("user_id", user.uuid)
                .claim("commitment_for", "1").signWith(SignatureAlgorithm.HS256, "k".repeat(32).toByteArray()).compact())
            .build()).execute().close()
        val screen = afterJournal()
        waitFor { screen.shown() is StreakShareRewardFragment && prefs.getBooleanValue("isRewardPending") }
        (screen.shown() as StreakShareRewardFragment).binding.btnContinue.tap()
        val wheel = screen.shown() as StreakRewardFragment
        wheel.btnCollectReward.tap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, wheel.layoutTargetDialog.visibility)
        assertTrue(wheel.txtEarnedXP.text.toString().toInt() in listOf(100, 25, 55, 30, 85, 70))
    }
}
