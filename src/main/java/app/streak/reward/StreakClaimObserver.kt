/*
 * Handles the result of a streak reward claim for StreakRewardFragment. On success it adds xp to
 * the activity's XP display and shows the earned-XP dialog. On error it reports and toasts the
 * failure, hides the dialog, and sends StreakActivity either back to the reward screen on the last
 * day or home otherwise. xp is fixed when the observer is built, so it shows the amount it was
 * created with, not a value from the response.
 */
package app.streak.reward

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.alerts.updateXpPoints
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.R
import level.game.view.activity.streak.StreakActivity

/**
 * Observer class to handle streak claim responses
 */
class StreakClaimObserver(
    private val owner: StreakRewardFragment,
    private val xp: Int
) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        // A null resource has a null status and falls through to the else branch, so it does
        // nothing.
        when (resource?.status) {
            Status.SUCCESS -> {
                try {
                    // requireActivity throws once the fragment is detached, so the XP update and
                    // dialog only run while it is added; other exceptions here are caught and
                    // dropped.
                    if (owner.isAdded) {
                        owner.requireActivity().updateXpPoints(
                            xp.toString(),
                            owner.getString(R.string.add)
                        )
                        owner.txtEarnedXP.text = "You've earned $xp XP!"
                        owner.layoutTargetDialog.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {

                }
            }
            Status.ERROR -> {
                // An error without errorData triggers none of the steps below.
                resource?.errorData?.let {
                    ActivityApi.sendFragmentErrorEmail(it, owner)
                    owner.requireActivity()
                        .showToast( "Unable to claim reward. Please try again.")
                    owner.layoutTargetDialog.visibility = View.GONE
                    owner.requireActivity().showNoInternetOnce()
                    // The reward screen is shown again with true only on the last day while a
                    // context is attached; every other case calls navigateHome.
                    if (owner.isLastDay && owner.context != null) {
                        (owner.context as StreakActivity).showRewardFragment(true)
                    } else {
                        (owner.context as StreakActivity).navigateHome()
                    }
                }

            }
            else -> {
                // Other statuses need no action
            }
        }
    }
}
