package level.game.view.activity.sleep

import android.content.Intent
import level.game.model.ActivityResponseItem
import level.game.service.AudioBackend
import level.game.service.AudioPlayerService
import level.game.view.activity.GainXpActivity
import level.game.view.activity.payment.PaymentPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A sleep story tapped in the sleep list: plays through AudioPlayerService, then → XP; a paid one stops for the paywall. */
@RunWith(RobolectricTestRunner::class)
class SleepStoryStartActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val stories get() = AudioBackend.items("https://core-v5.service.example/musicsleep/v2/get/sleep", "music")

    @Before
    fun start() {
        AudioBackend.start()
        AudioBackend.signIn()
    }

    @After
    fun stop() {
        AudioBackend.stop()
        AudioPlayerService.isPlaybackBlocked = false
    }

    private fun play(item: ActivityResponseItem) = Robolectric.buildActivity(SleepStoryStartActivity::class.java,
        Intent(app, SleepStoryStartActivity::class.java).putExtra("imFrom", "Sleep").putExtra("activityListItem", item)).setup().get()

    @Test
    fun playsTheStoryThroughTheAudioServiceThenAwardsXp() {
        val story = stories.first { it.isPaid == 0 }
        val screen = play(story)
        val service = shadowOf(app).nextStartedService
        assertEquals(AudioPlayerService::class.java.name, service.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(story.activity_url, (service.getBundleExtra("BundleKey")!!.getSerializable("ItemKey") as ArrayList<ActivityResponseItem>)[0].activity_url)
        screen.onEmpty()
        val xp = shadowOf(app).nextStartedActivity
        assertEquals(GainXpActivity::class.java.name, xp.component!!.className)
        assertEquals(story.xp, xp.getIntExtra("xp_points", -1))
    }

    @Test
    fun aPaidStoryWithoutPremiumBlocksPlaybackAndOffersThePaywall() {
        val screen = play(stories.first { it.isPaid == 1 })
        screen.onActivityLoaded(stories.first { it.isPaid == 1 })
        assertTrue(AudioPlayerService.isPlaybackBlocked)
        screen.onPositive()
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
