/*
 * Logs the tap on Mind's toolbar, then opens the favourites screen with imFrom "Mind" in its
 * extras.
 */
package meditate

import android.view.View
import app.alerts.openActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.myData.MyFavouritesActivity

/** Opens the favourites screen from the Mind toolbar. */
class FavouriteClickListener(private val fragment: MeditateMindFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.context as HomeActivity).trackButtonClick("Favourites", "Mind", "Toolbar")
        // Both the cast and requireContext throw unless the fragment is attached; the cast also
        // needs HomeActivity as the host.
        fragment.requireContext().openActivity(MyFavouritesActivity::class.java) { putString("imFrom", "Mind") }
    }
}
