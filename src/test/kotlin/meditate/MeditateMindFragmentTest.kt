package meditate

import android.content.Intent
import android.view.View
import level.game.view.activity.HomeActivity
import level.game.view.activity.SearchActivity
import level.game.view.activity.SignedInBackend
import level.game.view.activity.idleUntil
import level.game.view.activity.payment.PaymentPageActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Mind tab lists the meditation categories from the backend; a tag searches, the premium card sells. */
@RunWith(RobolectricTestRunner::class)
class MeditateMindFragmentTest {
    @get:Rule val backend = SignedInBackend()

    @Test
    fun mindTabListsCategoriesAndOpensSearchAndPaywall() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("openMenu", 2)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<MeditateMindFragment>().single()
        idleUntil { (tab.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(6, tab.recyclerView.adapter!!.itemCount)
        val started = { shadowOf(home).nextStartedActivity }
        while (started() != null) Unit

        tab.onConcernItemClick(app.alerts.focusConcernOptions()[2])
        val search = started()
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("Mind" to "Focus", search.getStringExtra("imFrom") to search.getStringExtra("imFor"))

        assertEquals(View.VISIBLE, tab.layoutPremiumCard.visibility)
        tab.layoutPremiumCard.performClick()
        assertEquals(PaymentPageActivity::class.java.name, started().component!!.className)
    }
}
