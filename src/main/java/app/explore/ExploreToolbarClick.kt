/*
 * Does the same as AllCategoriesClick: logs an all-categories toolbar tap, then opens the explore
 * screen full-screen.
 */
package app.explore

import android.view.View
import kotlin.jvm.internal.Lambda
import level.game.view.activity.HomeActivity

class ExploreToolbarClick(
    private val fragment: ExploreMenuFragment
): Lambda<Unit>(1), Function1<View, Unit> {
    /**
     * The fragment's context must be a HomeActivity, or the cast throws.
     */
    override fun invoke(it: View) {
        (this.fragment.context as HomeActivity).trackButtonClick("All Categories", "Explore", "Toolbar")
        (this.fragment.context as HomeActivity).openFullScreenFragment("Explore")
    }
}
