package level.game.view.activity.sleep

import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.TestHost
import level.game.model.ActivityResponseItem
import level.game.service.AudioPlayerService
import level.game.signIn
import level.game.tap
import level.game.view.activity.GainXpActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** A sleep story tapped in the sleep list: plays through AudioPlayerService, then → XP; a locked one stops for the paywall (a free one plays after it); a download queues the file. */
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
        shadowOf(app).clearStartedServices() // the service this screen starts, not one an earlier screen started
        val screen = Robolectric.buildActivity(SleepStoryStartActivity::class.java,
            Intent(app, SleepStoryStartActivity::class.java).putExtra("imFrom", "Sleep").putExtra("activityListItem", item)).create()
        started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(AudioPlayerService::class.java, started).create().startCommand(0, 1).get()
        AudioPlayerService.setPausePlayer() // held, so its end comes when the test says
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(started, started.component, service.onBind(started))
        player = screen
        return screen.start().resume().visible().get()
    }

    private lateinit var started: Intent
    private lateinit var player: ActivityController<SleepStoryStartActivity>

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
        player.pause().stop().destroy()
        assertTrue("the closed player keeps no service binding", shadowOf(app).boundServiceConnections.isEmpty())
    }

    @Test
    fun aLockedStoryForAnUnpaidUserBlocksPlaybackAndOffersThePaywall() {
        val locked = stories().first { it.isPaid == 1 }
        val screen = play(locked)
        assertTrue(AudioPlayerService.isPlaybackBlocked)
        screen.onPositive()
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFreeStoryPlaysAgainAfterALockedOne() {
        TestHost.online() // the exit dialog is offered online
        val stories = stories()
        play(stories.first { it.isPaid == 1 })
        val screen = play(stories.first { it.isPaid == 0 })
        screen.exoPlayerBinding.btnClose.tap()
        while (shadowOf(app).nextStartedActivity != null) Unit
        // "Resume now" in the exit dialog: the story plays again (or has already played to its end, which opens its XP).
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { AudioPlayerService.player?.isPlaying == true || shadowOf(app).peekNextStartedActivity()?.component?.className == GainXpActivity::class.java.name }
    }

    @Test
    fun theDownloadButtonQueuesTheStorysFile() {
        val story = stories().first { it.isPaid == 0 }
        val screen = play(story)
        screen.exoPlayerBinding.btnDownload.tap()
        val downloads = shadowOf(screen.downloadManager)
        waitFor { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(screen.downloadId))
        assertEquals(story.activity_url, request.uri.toString())
        assertTrue(request.destination.path!!.endsWith("_${story.id}.mp3"))
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, screen.downloadId))
        waitFor { screen.downloadCount == 1 } // once complete, My Downloads lists it
    }
}
