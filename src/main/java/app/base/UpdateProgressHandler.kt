/*
 * Updates the home screen's update banner from download progress given as a percentage.
 */
package app.base

import android.view.View
import level.game.R
import level.game.view.activity.HomeActivity

class UpdateProgressHandler(private val activity: HomeActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Values of 101 or more switch to the install prompt. A lower value such as 40 shows the
        // label followed by "40%", fills the bar to 40, and hides the idle view and the view
        // hidden during updates.
        if (progress >= 101) {
            HomeActivity.showInstallUpdate(activity)
        } else {
            activity.homeBinding.updateLayout.visibility = View.VISIBLE
            activity.homeBinding.updateProgressText.text = "${activity.getString(R.string.homeUpdate8)} $progress%"
            activity.homeBinding.updateIdleView.visibility = View.GONE
            activity.homeBinding.updateProgressView.apply {
                visibility = View.VISIBLE
                this.progress = progress.toFloat()
            }
            activity.homeBinding.hiddenDuringUpdateView.visibility = View.GONE
        }
    }
}
