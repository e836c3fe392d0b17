/*
 * Tests MusicTabActivity opened from Home for a freshly signed-in user, feeding clicks straight
 * into onItemClick rather than through the grid. The free-track test carries on into
 * AudioPlayerActivity and AudioPlayerService, wiring the bind by hand so the activity and the
 * service share one player, as on a device. The @After hook stops playback so the service's static
 * player and playlist do not carry over into the next test.
 */
package level.game.view.activity.music

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.service.AudioPlayerService
import level.game.signIn
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The music tab from Home: the backend's tracks in a grid ("Free" for an unpaid user), a tap → the player; a paid track → paywall. */
@RunWith(RobolectricTestRunner::class)
class MusicTabActivityTest {
    @get:Rule val session = SessionRule()
    /**
     * Read once per test instance; JUnit builds a new instance for each test.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun musicTab(): MusicTabActivity {
        signIn(app, "user@example.com")
        val screen = Robolectric.buildActivity(MusicTabActivity::class.java,
            Intent(app, MusicTabActivity::class.java).putExtra("imFrom", "Home")).setup().get()
        // Returns only after allMusicList has items, so callers can index it at once.
        waitFor { screen.allMusicList.isNotEmpty() }
        return screen
    }

    @After
    fun stop() = AudioPlayerService.stopPlayback()

    @Test
    fun aTappedTrackPlaysInTheAudioPlayer() {
        val tab = musicTab()
        // Five grid rows, one for each category checked next, with "Free" first.
        assertEquals(5, tab.musicListAdapter.itemCount)
        assertEquals(listOf("Free", "Stress & Anxiety", "Sleep Better", "Focus", "Energy"), tab.categoryItems.map { it.name })
        // The first free track in musicArrayList; the position passed on is its index there.
        val position = tab.musicArrayList.indexOfFirst { it.isPaid == 0 }
        tab.onItemClick(tab.musicArrayList[position], position)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, open.component!!.className)
        // The player starts and binds AudioPlayerService; the service runs as on a phone.
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        val bind = Intent(app, AudioPlayerService::class.java)
        // Registers this service's binder for the Intent, so bindService from the player activity
        // connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, open).setup()
        // Delivers the start Intent the player queued, with flags 0 and startId 1.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
        AudioPlayerService.setPausePlayer() // held on the tapped track (the next would follow it)
        // Runs one second of main-looper time so posted player callbacks and UI updates finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The activity must use the service's player object, not a second player.
        assertEquals(AudioPlayerService.player, AudioPlayerActivity.exoPlayer)
        val track = tab.musicArrayList[position]
        // The player's current media item index leads back to the tapped track through playList.
        assertEquals(track.id, AudioPlayerService.playList[AudioPlayerService.player!!.currentMediaItemIndex].id)
        assertEquals(track.name, player.get().exoPlayerBinding.titleText.text.toString())
    }

    @Test
    fun aPaidTrackWithoutPremiumGoesToThePaywall() {
        val tab = musicTab()
        // Position 0 is passed although the item comes from allMusicList; the paid flag is what
        // the test expects to send it to the paywall.
        tab.onItemClick(tab.allMusicList.first { it.isPaid == 1 }, 0)
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
