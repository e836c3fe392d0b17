/*
 * Handles a tap on the toolbar's favourites button: logs the tap on the hosting HomeActivity, then
 * starts MyFavouritesActivity.
 */
package app.explore

import android.view.View
import app.alerts.openActivity
import kotlin.jvm.internal.Lambda
import level.game.view.activity.HomeActivity
import level.game.view.activity.myData.MyFavouritesActivity

class FavouritesClick(
    private val fragment: ExploreMenuFragment
): Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        (this.fragment.context as HomeActivity).trackButtonClick("Favourites", "Explore", "Toolbar")
        // FavouritesExtrasBundle is passed along; it only puts imFrom = Explore into the Bundle it
        // receives.
        this.fragment.requireContext().openActivity(MyFavouritesActivity::class.java, FavouritesExtrasBundle)
    }
}
