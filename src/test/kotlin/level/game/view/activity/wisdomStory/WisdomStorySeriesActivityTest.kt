/*
 * Tests WisdomStorySeriesActivity opened from a shareable link for content 501, which lists the
 * stories of that series. A tap on a free story starts MeditationStartActivity with that story
 * alone, and a tap on a paid one opens the paywall. When every story is already complete, the
 * start button plays the first again. The download tests check the downloads database after a
 * click and count the receivers waiting for a download-complete broadcast.
 */
package level.game.view.activity.wisdomStory

import android.app.DownloadManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.alerts.stripNonAlphanumeric
import java.io.File
import level.game.SessionRule
import level.game.awaitValue
import level.game.model.ActivityResponseItem
import level.game.retrofit.repository.MyDownloadsDatabase
import level.game.signIn
import level.game.view.activity.meditation.MeditationStartActivity
import level.game.view.activity.myData.call
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A shared wisdom-series link (Splash "WisdomSeries"): the series' stories; a free one plays, a paid one → paywall. */
@RunWith(RobolectricTestRunner::class)
class WisdomStorySeriesActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The screen loads its stories asynchronously, so open returns only once the list is
     * non-empty.
     */
    private fun open(): WisdomStorySeriesActivity = Robolectric.buildActivity(WisdomStorySeriesActivity::class.java,
        Intent(app, WisdomStorySeriesActivity::class.java).putExtra("imFrom", "sharableLink").putExtra("sharableContent", "501"))
        .setup().get().also { screen -> waitFor { screen.listItems.isNotEmpty() } }

    @Test
    fun listsTheSeriesStoriesAndPlaysAFreeOneOrOpensThePaywall() {
        signIn(app, "user@example.com")
        val screen = open()
        // The series holds stories 501, 502 and 503, in that order.
        assertEquals(listOf(501, 502, 503), screen.listItems.map { it.id })
        screen.onActivityChildClick(screen.listItems[0], 0)
        val player = shadowOf(app).nextStartedActivity
        assertEquals(MeditationStartActivity::class.java.name, player.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf(501), (player.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>).map { it.id })
        // The first paid story is the one at index 2.
        screen.onActivityChildClick(screen.listItems.first { it.isPaid == 1 }, 2)
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun startOnASeriesWhoseStoriesAreAllDonePlaysItsFirstStoryAgain() {
        val user = signIn(app, "user@example.com")
        // Each story in the series is marked complete on the backend before the screen loads.
        for (id in 501..503) user.call("v1/activity/completed", "activity_id" to "$id")
        open().seriesListBinding.layoutBtnStartDay.performClick()
        val player = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf(501), (player.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>).map { it.id })
    }

    @Test
    fun downloadingAStoryWhoseFileIsThereListsThatStoryInDownloads() {
        signIn(app, "user@example.com")
        // Clearing the singleton makes getDatabase build a fresh downloads database.
        MyDownloadsDatabase.INSTANCE = null
        val screen = open()
        val story = screen.listItems[1]
        // Writes a file at the name the screen builds for this story: the stripped name, an
        // underscore, the id and ".mp3".
        File(screen.destinationDirectory, "${stripNonAlphanumeric(story.name)}_${story.id}.mp3").apply { parentFile!!.mkdirs(); writeText("audio") }
        screen.onActivityItemClick(story)
        // Waits until the downloads list has an entry, since the write happens asynchronously.
        val downloads = MyDownloadsDatabase.getDatabase(app).getMyDownloadsDao().allDownloads.awaitValue { !it.isNullOrEmpty() }
        assertEquals(listOf(story.id), downloads.map { it!!.data_item.id })
        // Nothing was queued, so nothing waits for a download to end.
        assertEquals(0, downloadWatchers())
    }

    /**
     * Counts the registered receivers that listen for download-complete broadcasts.
     */
    private fun downloadWatchers() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) }

    @Test
    fun aDownloadThatEndsAfterTheNextHasStartedIsListedInDownloads() {
        signIn(app, "user@example.com")
        MyDownloadsDatabase.INSTANCE = null
        val screen = open()
        val queue = shadowOf(screen.downloadManager)
        screen.onActivityItemClick(screen.listItems[0])
        waitFor { queue.requestCount == 1 }
        // downloadId holds only the latest request, so the first one's id is saved before the
        // second click.
        val first = screen.downloadId
        screen.onActivityItemClick(screen.listItems[1])
        waitFor { queue.requestCount == 2 }
        // Only the first download is marked successful.
        shadowOf(queue.getRequest(first)).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        // Delivered as on a phone, where a receiver is handed the screen it was registered on.
        val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, first)
        // Every download-complete receiver gets the broadcast directly, with the screen as its
        // context.
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(done.action) }.forEach { it.broadcastReceiver.onReceive(screen, done) }
        val downloads = MyDownloadsDatabase.getDatabase(app).getMyDownloadsDao().allDownloads.awaitValue { !it.isNullOrEmpty() }
        // Only the finished story, 501, is listed. The second request is still pending.
        assertEquals(listOf(501), downloads.map { it!!.data_item.id })
        // The ended download's watcher is gone; the next one's still waits.
        assertEquals(1, downloadWatchers())
    }
}
