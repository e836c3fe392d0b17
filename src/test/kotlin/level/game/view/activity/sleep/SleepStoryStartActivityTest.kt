package level.game.view.activity.sleep

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.service.AudioPlayerService
import level.game.signIn
import level.game.view.activity.GainXpActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A sleep story tapped in the sleep list: plays through AudioPlayerService, then → XP; a locked one stops for the paywall. */
@RunWith(RobolectricTestRunner::class)
class SleepStoryStartActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The stories as the sleep list has them from the backend. */
    private fun stories(): List<ActivityResponseItem> {
        signIn(app, "user@example.com")
        val list = Robolectric.buildActivity(SleepListActivity::class.java, Intent().putExtra("imFrom", "Home")).setup().get()
        waitFor { list.activityItems.isNotEmpty() }
        return list.activityItems
    }

    /** Opens the player as the list does; the service it starts runs and binds as on a phone. */
    private fun play(item: ActivityResponseItem): SleepStoryStartActivity {
        val screen = Robolectric.buildActivity(SleepStoryStartActivity::class.java,
            Intent(app, SleepStoryStartActivity::class.java).putExtra("imFrom", "Sleep").putExtra("activityListItem", item)).create()
        started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(AudioPlayerService::class.java, started).create().startCommand(0, 1).get()
        AudioPlayerService.setPausePlayer() // held, so its end comes when the test says
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(started, started.component, service.onBind(started))
        return screen.start().resume().visible().get()
    }

    private lateinit var started: Intent

    @After
    fun unblock() {
        AudioPlayerService.stopPlayback()
        AudioPlayerService.isPlaybackBlocked = false
    }

    @Test
    fun playsTheStoryThroughTheAudioServiceThenAwardsXp() {
        val story = stories().first { it.isPaid == 0 }
        val screen = play(story)
        assertEquals(AudioPlayerService::class.java.name, started.component!!.className)
        assertEquals(listOf(story.id), AudioPlayerService.playList.map { it.id })
        assertTrue(SleepStoryStartActivity.exoPlayer != null)
        assertEquals(story.name, screen.exoPlayerBinding.txtTitle.text.toString())
        screen.onEmpty() // the service's listener: the queue ended
        val xp = shadowOf(app).nextStartedActivity
        assertEquals(GainXpActivity::class.java.name, xp.component!!.className)
        assertEquals(story.xp, xp.getIntExtra("xp_points", -1))
    }

    @Test
    fun aLockedStoryForAnUnpaidUserBlocksPlaybackAndOffersThePaywall() {
        val locked = stories().first { it.isPaid == 1 }
        val screen = play(locked)
        assertTrue(AudioPlayerService.isPlaybackBlocked)
        screen.onPositive()
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
