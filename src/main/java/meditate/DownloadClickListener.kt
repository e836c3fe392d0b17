/*
 * Logs the tap on Mind's toolbar, then opens the downloads screen with imFrom "Mind" in its
 * extras.
 */
package meditate

import android.view.View
import app.alerts.openActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.myData.MyDownloadsActivity

/** Opens the downloads screen from the Mind toolbar. */
class DownloadClickListener(private val fragment: MeditateMindFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.context as HomeActivity).trackButtonClick("Downloads", "Mind", "Toolbar")
        // requireContext throws if the fragment is detached, and the earlier cast also needs a
        // HomeActivity host.
        fragment.requireContext().openActivity(MyDownloadsActivity::class.java) { putString("imFrom", "Mind") }
    }
}
