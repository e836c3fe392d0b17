package level.game.view.activity.wisdomStory

import android.content.Intent
import level.game.service.AudioBackend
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

/** Wisdom stories from Home: the backend's list; a free story → its details, a paid one → paywall. */
@RunWith(RobolectricTestRunner::class)
class WisdomStoryListActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AudioBackend.start()

    @After
    fun stop() = AudioBackend.stop()

    @Test
    fun listsTheStoriesAndOpensAFreeOneOrThePaywall() {
        AudioBackend.signIn()
        val screen = Robolectric.buildActivity(WisdomStoryListActivity::class.java,
            Intent(app, WisdomStoryListActivity::class.java).putExtra("imFrom", "Home")).setup().get()
        AudioBackend.await { screen.items.isNotEmpty() }
        val stories = AudioBackend.items("https://core-v5.service.example/meditation/v1/get/wisdom/stories")
        assertEquals(stories.map { it.name }, screen.adapter.listItems.map { it.name })
        screen.onItemClick(stories.first { it.isPaid == 0 })
        assertEquals(WisdomStoryDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        screen.onItemClick(stories.first { it.isPaid == 1 })
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
