package meditate

import android.view.View
import level.game.view.activity.HomeActivity

/** The toolbar's arrow opens the same full-screen category list as the All Categories card. */
class MoreArrowClickListener(private val fragment: MeditateMindFragment) : View.OnClickListener {
    /**
     * Logged as "All Categories" like the card, so arrow and card taps count together.
     */
    override fun onClick(view: View?) {
        (fragment.context as HomeActivity).trackButtonClick("All Categories", "Mind", "Toolbar")
        (fragment.context as HomeActivity).openFullScreenFragment("Mind")
    }
}
