package level.game.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import level.game.SessionRule
import level.game.TestHost
import level.game.model.ActivityResponseItem
import level.game.signIn
import level.game.view.activity.music.AudioPlayerActivity
import level.game.view.activity.sleep.SleepStoryStartActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A shared sleep or music link opens the splash, which fetches the item and opens its player (ResultObserver). */
@RunWith(RobolectricTestRunner::class)
class ResultObserverTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(shared: String): Intent {
        signIn(app, "user@example.com")
        val link = "https://app-share.example/api/share.php?sharableLink=$shared"
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)
            .setData(Uri.parse("https://level.page.link/?link=" + Uri.encode(link)))).setup()
        TestHost.show(splash.get())
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The splash goes once the player opens; its link report's answer then reaches no screen.
            shadowOf(app).nextStartedActivity?.let { splash.pause().stop().destroy(); return it }
            Thread.sleep(20)
        }
        error("no screen opened")
    }

    @Test
    fun aSleepLinkOpensTheStoryInTheSleepPlayer() {
        val next = open("Sleep_201")
        assertEquals(SleepStoryStartActivity::class.java.name, next.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(201, (next.getSerializableExtra("activityListItem") as ActivityResponseItem).id)
    }

    @Test
    fun aMusicLinkOpensTheTrackInTheAudioPlayer() {
        val next = open("Music_301")
        assertEquals(AudioPlayerActivity::class.java.name, next.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf(301), (next.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>).map { it.id })
    }
}
