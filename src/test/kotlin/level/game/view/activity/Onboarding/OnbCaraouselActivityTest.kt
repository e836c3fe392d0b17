/*
 * Walks the start of onboarding: Get Started opens the carousel, whose first arrow shows the
 * second page and whose second arrow opens the login options screen. Robolectric does not launch
 * started activities itself, so the carousel is built separately instead of from the captured
 * Intent.
 */
package level.game.view.activity.Onboarding

import android.view.View
import level.game.SessionRule
import level.game.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnbCaraouselActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun getStartedOpensTheIntroWhoseArrowsLeadToTheLoginHub() {
        val start = Robolectric.buildActivity(OnbGetStartedActivity::class.java).setup().get()
        start.onbGetStartedBinding.btnGetStarted.tap()
        assertEquals(OnbCaraouselActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)

        val intro = Robolectric.buildActivity(OnbCaraouselActivity::class.java).setup().get()
        intro.onbCaraouselBinding.nextArrow.tap()
        // The first arrow only reveals page two; nothing is started until the second arrow is
        // tapped.
        assertEquals(View.VISIBLE, intro.onbCaraouselBinding.getStartedPage2.visibility)
        intro.onbCaraouselBinding.nextArrow2.tap()
        assertEquals(OnbLoginOptionsActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }
}
