package level.game.view.activity.belreNia

import android.content.Intent
import level.game.feature_mind.presentation.activities.BelreniaDetailsActivity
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

/** Breathwork from Home: the backend's list; a free one → its details, a paid one → paywall. */
@RunWith(RobolectricTestRunner::class)
class BelreNiaListActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AudioBackend.start()

    @After
    fun stop() = AudioBackend.stop()

    @Test
    fun listsTheBreathworksAndOpensAFreeOneOrThePaywall() {
        AudioBackend.signIn()
        val screen = Robolectric.buildActivity(BelreNiaListActivity::class.java,
            Intent(app, BelreNiaListActivity::class.java).putExtra("imFrom", "Home")).setup().get()
        AudioBackend.await { screen.items.isNotEmpty() }
        val breathworks = AudioBackend.items("https://core-v5.service.example/meditation/v1/get/belrenia")
        assertEquals(breathworks.map { it.name }, screen.adapter.listItems.map { it.name })
        screen.onItemClick(breathworks.first { it.isPaid == 0 })
        assertEquals(BelreniaDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        screen.onItemClick(breathworks.first { it.isPaid == 1 })
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
