/*
 * Tests the streak screen that opens after an activity. afterJournal builds GainXpActivity with a
 * finished journal's extras, lets its clock run, and opens StreakActivity with the intent it
 * started. call sends a direct request to the backend with a signed token, and xpOnServer reads
 * the user's XP through it. shown returns the fragment on top of the streak navigation host. The
 * tests cover the commitment flow, sharing, and the reward wheel paying its amount once.
 */
package level.game.view.activity.streak

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import app.streak.reward.StreakRewardFragment
import app.streak.reward.StreakShareRewardFragment
import app.ui.adapter.StreakDaysAdapter
import java.io.File
import level.game.model.onboarding.User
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
import streak2.StreakICommitFragment

/** The streak screen after an activity: the commitment offer, sharing the streak card, the reward wheel and its claim. */
@RunWith(RobolectricTestRunner::class)
class StreakActivityTest {
    @get:Rule val session = SessionRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so each read goes through getInstance for the current context.
     */
    private val prefs get() = SharePreferenceManager.getInstance(context)

    /** A journal entry is finished; the XP screen posts it and opens the streak screen, started here with its intent. */
    private fun afterJournal(): StreakActivity {
        // Activity type 6, origin "journal", activity id "1" and 15 XP, as a finished journal
        // entry hands them over.
        val xp = Robolectric.buildActivity(GainXpActivity::class.java, Intent(context, GainXpActivity::class.java)
            .putExtra("activity_type", 6).putExtra("imFrom", "journal").putExtra("activity_id", "1").putExtra("xp_points", 15)).setup().get()
        // Three seconds of clock let the XP screen post the result and start the streak screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return Robolectric.buildActivity(StreakActivity::class.java, shadowOf(xp).nextStartedActivity).setup().get().also { TestHost.show(it) }
    }

    /**
     * Builds a token with the user's auth_token and user_id plus any extra claims, signs it with
     * HS256 and sends it as "auth <token>". The response comes back open, so the caller closes it
     * or reads its body.
     */
    private fun call(user: User, path: String, vararg claims: Pair<String, String>) = OkHttpClient().newCall(Request.Builder()
        .url(ApiHost.url("https://core-v5.service.example/app/") + path).header("authorization", "auth " + Jwts.builder()
            .claim("auth_token", user.jwt_token).claim("user_id", user.uuid).apply { claims.forEach { claim(it.first, it.second) } }
            .signWith(SignatureAlgorithm.HS256, "k".repeat(32).toByteArray()).compact()).build()).execute()

    /**
     * Takes the text between "xpoints":" and the next quote. For example, a body containing
     * "xpoints":"120" gives 120. toInt throws if the field is missing.
     */
    private fun xpOnServer(user: User) = call(user, "v3/app/activity").body!!.string().substringAfter("\"xpoints\":\"").substringBefore('"').toInt()

    /**
     * Returns null while the navigation host holds no fragment.
     */
    private fun StreakActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(streakBinding.navHostFragmentForStreak.id)

    @Test
    fun firstActivityStartsTheStreakAndACommitmentIsSaved() {
        signIn(context, "streak@example.com")
        val screen = afterJournal()
        waitFor { screen.shown() is StreakICommitFragment }
        // The first activity starts the streak at one day.
        assertEquals(1, prefs.getIntValue("StreakDays"))
        assertEquals("1", screen.streakBinding.txtNoOfStreakToShare.text.toString())
        val commit = screen.shown() as StreakICommitFragment
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its rows. Without
        // this, findViewHolderForAdapterPosition finds none.
        commit.recyclerStreakDays.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        (commit.recyclerStreakDays.findViewHolderForAdapterPosition(1) as StreakDaysAdapter.StreakViewHolder).cardView.tap()
        commit.btnCommit.tap()
        waitFor { screen.shown() is StreakShareRewardFragment }
        // Choosing the option at position 1 and committing saves 14 as the committed length.
        assertEquals(14, prefs.getIntValue("StreakCommited"))
        assertTrue(prefs.getBooleanValue("isStreakCommitted"))
    }

    @Test
    fun shareSendsTheStreakCardWithItsMessage() {
        signIn(context, "share@example.com")
        val screen = afterJournal()
        screen.streakBinding.btnShare.tap()
        // The share button starts a chooser, and the send intent sits inside it.
        val send = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(screen.shareMessage, send.getStringExtra(Intent.EXTRA_TEXT))
        // The streak card is written as a non-empty image in the app's cache before it is shared.
        assertTrue(File(context.cacheDir, "images/image.png").length() > 0)
    }

    @Test
    fun aCompletedRewardDayOpensTheWheelWhichPaysOneOfItsSlices() {
        val user = signIn(context, "wheel@example.com")
        // A one-day commitment made today: finishing today's activity earns its reward.
        call(user, "v1/add/commitment", "commitment_for" to "1").close()
        val screen = afterJournal()
        // Waits for the reward flag as well as the fragment, since the wheel path needs both.
        waitFor { screen.shown() is StreakShareRewardFragment && prefs.getBooleanValue("isRewardPending") }
        (screen.shown() as StreakShareRewardFragment).binding.btnContinue.tap()
        // The cast right after the tap means the switch to the wheel happens synchronously.
        val wheel = screen.shown() as StreakRewardFragment
        // The balance is read before the spin so the credit can be measured exactly.
        val before = xpOnServer(user)
        wheel.btnCollectReward.tap()
        waitFor { wheel.txtEarnedXP.text.startsWith("You've earned") }
        // The amount the wheel landed on is claimed and credited.
        val won = wheel.txtEarnedXP.text.toString().filter { it.isDigit() }.toInt()
        assertTrue(won in listOf(100, 25, 55, 30, 85, 70))
        assertEquals(View.VISIBLE, wheel.layoutTargetDialog.visibility)
        // The server balance must rise by exactly the amount shown.
        assertEquals(before + won, xpOnServer(user))
        // The wheel turns, and pays, once.
        assertEquals(View.GONE, wheel.btnCollectReward.visibility)
    }
}
