package level.game.view.activity.sleep

import android.content.Intent
import android.view.View
import level.game.service.AudioBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sleep tab from Home: stories by category from the backend, the premium card for an unpaid user, a tap → the player. */
@RunWith(RobolectricTestRunner::class)
class SleepListActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AudioBackend.start()

    @After
    fun stop() = AudioBackend.stop()

    @Test
    fun listsTheStoriesByCategoryAndOpensOne() {
        AudioBackend.signIn()
        val screen = Robolectric.buildActivity(SleepListActivity::class.java,
            Intent(app, SleepListActivity::class.java).putExtra("imFrom", "Home")).setup().get()
        AudioBackend.await { SleepListActivity.listAdapter.items.isNotEmpty() }
        val stories = AudioBackend.items("https://core-v5.service.example/musicsleep/v2/get/sleep", "music")
        assertEquals(stories.map { it.name }, SleepListActivity.listAdapter.items.flatMap { it.music }.map { it.name })
        assertEquals(View.VISIBLE, screen.layoutPremiumCardBinding.layoutPremiumCard.visibility)
        val free = ArrayList(stories.filter { it.isPaid == 0 })
        screen.onStoryClick(0, free)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SleepStoryStartActivity::class.java.name, next.component!!.className)
        assertEquals(free[0].id.toString(), next.getStringExtra("activityId"))
    }
}
