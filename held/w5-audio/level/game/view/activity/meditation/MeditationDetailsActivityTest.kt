package level.game.view.activity.meditation

import android.content.Intent
import app.alerts.openActivityForItem
import level.game.model.ActivityResponseItem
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

/** A meditation tapped in the Mind tab: its details, then Start → the player, or the paywall for a paid one. */
@RunWith(RobolectricTestRunner::class)
class MeditationDetailsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val mind get() = AudioBackend.items("https://core-v5.service.example/meditation/v1/get/all", "meditations")

    @Before
    fun start() = AudioBackend.start()

    @After
    fun stop() = AudioBackend.stop()

    private fun startTapped(item: ActivityResponseItem): Intent {
        val intent = Intent(app, MeditationDetailsActivity::class.java)
            .putExtra("imFrom", "Mind").putExtra("activityId", item.id.toString()).putExtra("activityListItem", item)
        val screen = Robolectric.buildActivity(MeditationDetailsActivity::class.java, intent).setup().get()
        assertEquals(item.name, screen.meditationDetailsBinding.txtTitle.text.toString())
        screen.meditationDetailsBinding.layoutBtnStartDay.performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun showsTheMeditationAndStartsItsPlayer() {
        AudioBackend.signIn()
        val item = mind.first { it.isPaid == 0 && it.series_id == 0 }
        val next = startTapped(item)
        assertEquals(MeditationStartActivity::class.java.name, next.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(item.activity_url, (next.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>)[0].activity_url)
    }

    @Test
    fun aPaidMeditationWithoutPremiumGoesToThePaywall() {
        AudioBackend.signIn()
        val paid = mind.first { it.isPaid == 1 }
        openActivityForItem(app, paid, 0, "Mind")
        assertEquals(PaymentPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // listed while premium was active, opened after it expired
        assertEquals(PaymentPageActivity::class.java.name, startTapped(paid.copy(locked = false)).component!!.className)
    }
}
