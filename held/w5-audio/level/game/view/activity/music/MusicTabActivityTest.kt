package level.game.view.activity.music

import android.content.Intent
import level.game.model.ActivityResponseItem
import level.game.service.AudioBackend
import level.game.service.AudioPlayerService
import level.game.view.activity.payment.PaymentPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The music tab from Home: the backend's tracks, a tap → the audio player playing them; a paid track → paywall. */
@RunWith(RobolectricTestRunner::class)
class MusicTabActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AudioBackend.start()
        AudioBackend.signIn()
    }

    @After
    fun stop() = AudioBackend.stop()

    private fun musicTab(): MusicTabActivity {
        val screen = Robolectric.buildActivity(MusicTabActivity::class.java,
            Intent(app, MusicTabActivity::class.java).putExtra("imFrom", "Home")).setup().get()
        AudioBackend.await { screen.allMusicList.isNotEmpty() }
        return screen
    }

    @Test
    fun aTappedTrackPlaysInTheAudioPlayer() {
        val tab = musicTab()
        assertEquals(AudioBackend.items("https://core-v5.service.example/musicsleep/v1/get/music", "music").map { it.id }, tab.allMusicList.map { it.id })
        val position = tab.musicArrayList.indexOfFirst { it.isPaid == 0 }
        tab.onItemClick(tab.musicArrayList[position], position)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, open.component!!.className)
        Robolectric.buildActivity(AudioPlayerActivity::class.java, open).setup()
        val service = shadowOf(app).nextStartedService
        assertEquals(AudioPlayerService::class.java.name, service.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val queue = service.getBundleExtra("BundleKey")!!.getSerializable("ItemKey") as ArrayList<ActivityResponseItem>
        assertEquals(tab.musicArrayList[position].activity_url, queue[service.getBundleExtra("BundleKey")!!.getInt("musicPosition")].activity_url)
    }

    @Test
    fun aPaidTrackWithoutPremiumGoesToThePaywall() {
        val tab = musicTab()
        tab.onItemClick(tab.allMusicList.first { it.isPaid == 1 }, 0)
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
