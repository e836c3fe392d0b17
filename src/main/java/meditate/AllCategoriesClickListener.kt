/*
 * Logs the tap, then opens the full-screen Mind list; the cast throws unless the fragment is
 * attached to HomeActivity.
 */
package meditate

import android.view.View
import level.game.view.activity.HomeActivity

/** Shows all categories full screen over the tabs. */
class AllCategoriesClickListener(private val fragment: MeditateMindFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.context as HomeActivity).trackButtonClick("All Categories", "Mind", "Toolbar")
        (fragment.context as HomeActivity).openFullScreenFragment("Mind")
    }
}
