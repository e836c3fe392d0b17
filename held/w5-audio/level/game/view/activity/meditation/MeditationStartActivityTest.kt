package level.game.view.activity.meditation

import android.content.Intent
import level.game.model.ActivityResponseItem
import level.game.service.AudioBackend
import level.game.service.AudioPlayerService
import level.game.view.activity.GainXpActivity
import level.game.view.activity.PostMeditationJourney.MeditationAutoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The meditation player, opened from the details screen: plays through AudioPlayerService, then → XP or the next of a series. */
@RunWith(RobolectricTestRunner::class)
class MeditationStartActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AudioBackend.start()
        AudioBackend.signIn()
    }

    @After
    fun stop() = AudioBackend.stop()

    private fun play(items: ArrayList<ActivityResponseItem>, series: ArrayList<ActivityResponseItem>? = null): MeditationStartActivity {
        val intent = Intent(app, MeditationStartActivity::class.java).putExtra("imFrom", "Mind").putExtra("activityListItem", items)
        if (series != null) intent.putExtra("seriesList", series).putExtra("seriesPosition", 0)
        return Robolectric.buildActivity(MeditationStartActivity::class.java, intent).setup().get()
    }

    @Test
    fun playsTheMeditationThroughTheAudioServiceThenAwardsXp() {
        val item = AudioBackend.items("https://core-v5.service.example/meditation/v1/get/all", "meditations").first { it.isPaid == 0 }
        val screen = play(arrayListOf(item))
        assertEquals(item.name, screen.exoPlayerBinding.titleText.text.toString())
        val service = shadowOf(app).nextStartedService
        assertEquals(AudioPlayerService::class.java.name, service.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val queued = service.getBundleExtra("BundleKey")!!.getSerializable("ItemKey") as ArrayList<ActivityResponseItem>
        assertEquals(item.activity_url, queued[0].activity_url)
        screen.onEmpty()
        assertEquals(GainXpActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theEndOfASeriesItemAutoPlaysTheNext() {
        val series = AudioBackend.items("https://core-v5.service.example/meditation/v1/get/all", "meditations").first { it.series_id != 0 }.series_id
        val episodes = ArrayList(AudioBackend.items("https://core-v5.service.example/meditation/v1/get/from/series", token = AudioBackend.jwt("series_id" to series)))
        play(arrayListOf(episodes[0]), episodes).onEmpty()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MeditationAutoPlayActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("seriesPosition", 0))
    }
}
