package level.game.home

import androidx.recyclerview.widget.RecyclerView
import level.game.view.activity.HomeActivity
import level.game.view.activity.SignedInBackend
import level.game.view.activity.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Home opens on the today tab, which lists today's sections from the backend. */
@RunWith(RobolectricTestRunner::class)
class TodayTabFragmentTest {
    @get:Rule val backend = SignedInBackend()

    @Test
    fun homeOpensOnTodayWithTodaysSections() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<TodayTabFragment>().single()
        val count = { r: RecyclerView -> r.adapter?.itemCount ?: 0 }
        idleUntil { count(tab.recyclerViewAfternoon) > 0 }
        assertEquals("Move your body", tab.label2.text.toString())
        assertEquals(3, count(tab.recyclerViewAfternoon))
        assertEquals(4, count(tab.recyclerViewMorning))
    }
}
