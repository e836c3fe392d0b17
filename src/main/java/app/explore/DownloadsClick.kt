/*
 * Handles a tap on the toolbar's downloads button: logs the tap on the hosting HomeActivity, then
 * starts MyDownloadsActivity.
 */
package app.explore

import android.view.View
import app.alerts.openActivity
import kotlin.jvm.internal.Lambda
import level.game.view.activity.HomeActivity
import level.game.view.activity.myData.MyDownloadsActivity

class DownloadsClick(
    private val fragment: ExploreMenuFragment
): Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        (this.fragment.context as HomeActivity).trackButtonClick("Downloads", "Explore", "Toolbar")
        // DownloadsExtrasBundle is passed along; it only puts imFrom = Explore into the Bundle it
        // receives.
        this.fragment.requireContext().openActivity(MyDownloadsActivity::class.java, DownloadsExtrasBundle)
    }
}
