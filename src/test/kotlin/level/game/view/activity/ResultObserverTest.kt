/*
 * Each test signs in and passes a share URL to openSharedLink, then checks the intent that helper
 * returns: the target class and the item serialized under "activityListItem". The sharableLink
 * value joins a kind and an ID with an underscore. "Sleep_201" must reach the sleep player with
 * item 201, and "Music_301" the audio player with a one-element list.
 */
package level.game.view.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.openSharedLink
import level.game.signIn
import level.game.view.activity.music.AudioPlayerActivity
import level.game.view.activity.sleep.SleepStoryStartActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A shared sleep or music link opens the splash, which fetches the item and opens its player (ResultObserver). */
@RunWith(RobolectricTestRunner::class)
class ResultObserverTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The sign-in comes first so the link is opened for a logged-in user.
     */
    private fun open(shared: String): Intent {
        signIn(app, "user@example.com")
        return openSharedLink(app, "https://app-share.example/api/share.php?sharableLink=$shared")
    }

    @Test
    fun aSleepLinkOpensTheStoryInTheSleepPlayer() {
        val next = open("Sleep_201")
        assertEquals(SleepStoryStartActivity::class.java.name, next.component!!.className)
        // getSerializableExtra(String) is deprecated from API 33, hence the suppression; the sleep
        // player receives a single item.
        @Suppress("DEPRECATION")
        assertEquals(201, (next.getSerializableExtra("activityListItem") as ActivityResponseItem).id)
    }

    @Test
    fun aMusicLinkOpensTheTrackInTheAudioPlayer() {
        val next = open("Music_301")
        assertEquals(AudioPlayerActivity::class.java.name, next.component!!.className)
        // The audio player receives a list, so the cast is unchecked and the test compares the IDs
        // of every element.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf(301), (next.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>).map { it.id })
    }
}
