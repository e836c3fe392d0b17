/*
 * Tests WisdomStoryPlayerActivity. play loads story 501's details from a shareable-link intent and
 * builds the player on that list. It also starts the AudioPlayerService the player asked for and
 * binds it, with playback held. The first test signals the end of the queue, then expects the
 * feedback screen and the story in the server's history. The second test checks that a skip
 * finishes the player, but opens the paywall when the origin is onboarding.
 */
package level.game.view.activity.wisdomStory

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.service.AudioPlayerService
import level.game.signIn
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A wisdom story started from its details: plays through AudioPlayerService; its end is reported → feedback; a skip closes it. */
@RunWith(RobolectricTestRunner::class)
class WisdomStoryPlayerActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Lazy, so sign-in happens once on first use, and play and history share the same user.
     */
    private val user by lazy { signIn(app, "user@example.com") }

    /** Story 501 as its details screen (from a shared link) hands it to the player, which binds the running service. */
    private fun play(from: String): WisdomStoryPlayerActivity {
        // Reading user forces the sign-in before the details screen loads.
        user
        val details = Robolectric.buildActivity(WisdomStoryDetailsActivity::class.java, Intent()
            .putExtra("imFrom", "sharableLink").putExtra("sharableContent", "501")).setup().get()
        // The player needs the details' list, so the test waits until the details screen has
        // loaded it.
        waitFor { details.listItems.isNotEmpty() }
        val screen = Robolectric.buildActivity(WisdomStoryPlayerActivity::class.java, Intent(app, WisdomStoryPlayerActivity::class.java)
            .putExtra("activityListItem", details.listItems).putExtra("imFrom", from)).create()
        // Reads the service start that the player's create asked for.
        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(AudioPlayerService::class.java, started).create().startCommand(0, 1).get()
        AudioPlayerService.setPausePlayer() // held, so its end comes when the test says
        // Registers the binder for exactly this intent, so the player's bind connects to the
        // service started above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(started, started.component, service.onBind(started))
        // The controller is kept so a test can destroy this player before it opens another.
        player = screen
        return screen.start().resume().visible().get()
    }

    private lateinit var player: ActivityController<WisdomStoryPlayerActivity>

    /**
     * Fetches the profile history with a token carrying only auth_token. use closes the response
     * once the body is read.
     */
    private fun history() = OkHttpClient().newCall(Request.Builder().url(ApiHost.url("https://core-v5.service.example/app/v1/profile/history"))
        .header("authorization", "auth " + Jwts.builder().claim("auth_token", user.jwt_token).signWith(SignatureAlgorithm.HS256, "k".repeat(32).toByteArray()).compact())
        .build()).execute().use { it.body!!.string() }

    /**
     * The service's player and playList are read through the class, not an instance, so playback
     * is stopped after each test.
     */
    @After
    fun stop() = AudioPlayerService.stopPlayback()

    @Test
    fun theStoryPlaysAndItsEndIsReportedThenFeedbackOpens() {
        val screen = play("Wisdom")
        assertEquals("The Empty Cup", screen.exoPlayerBinding.titleText.text.toString())
        // Only the story handed over by the details screen is queued.
        assertEquals(listOf(501), AudioPlayerService.playList.map { it.id })
        assertTrue(WisdomStoryPlayerActivity.exoPlayer != null)
        screen.onEmpty() // the service's listener: the queue ended
        val feedback = shadowOf(app).nextStartedActivity
        assertEquals(MeditationFeedbackJournalActivity::class.java.name, feedback.component!!.className)
        // The feedback screen is told this was activity type 21.
        assertEquals(21, feedback.getIntExtra("activity_type", 0))
        // The server records the play asynchronously, so the history is polled until it lists the
        // story.
        waitFor { history().contains("The Empty Cup") }
    }

    @Test
    fun aSkipClosesThePlayerButDuringOnboardingOpensThePaywall() {
        val screen = play("Wisdom")
        // onNegative is the skip.
        screen.onNegative()
        assertTrue(screen.isFinishing)
        // Destroying the first player releases its binding before the second one is opened.
        player.pause().stop().destroy()
        assertTrue("the closed player keeps no service binding", shadowOf(app).boundServiceConnections.isEmpty())
        // The same story with an onboarding origin, where a skip leads to the paywall.
        val onboarding = play("OnBoarding")
        onboarding.onNegative()
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
