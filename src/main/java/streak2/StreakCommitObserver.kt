/*
 * Reacts to the result of the streak-commit request started by StreakCommitAction. On success it
 * records the commitment in shared preferences and asks for an in-app review at most once. It then
 * either reloads the streak and marks the share screen as current, or returns home when the
 * fragment is at its last reward. On error it reports the details and shows a no-internet notice,
 * and other statuses are ignored.
 */
package streak2

import androidx.lifecycle.Observer
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.ReviewManager
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.R
import level.game.model.CommonResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.streak.StreakActivity
import app.alerts.ReviewBridge
import app.alerts.ReviewCompleteListener
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi

internal class StreakCommitObserver(private val fragment: StreakICommitFragment) :
    Observer<Any?> {

    override fun onChanged(response: Any?) {
        // Null emissions are dropped here, and a null CommonResponse payload is dropped on success
        // just below.
        val resource: Resource<*> = response as Resource<*>? ?: return
        when (resource.status) {
            Status.SUCCESS -> {
                val commonResponse = resource.data as CommonResponse? ?: return
                // The preference writes below need an attached fragment, so a detached one skips
                // all success handling.
                if (fragment.context == null) return
                SharePreferenceManager.getInstance(fragment.requireActivity()).putStringValue("isStreakCommitted", fragment.getString(R.string.yes))
                // The value comes first and the key second, so the day count is stored under
                // "StreakCommited".
                SharePreferenceManager.getInstance(fragment.requireActivity()).putIntValue( fragment.selectedDays.toInt(),"StreakCommited")
                if(fragment.isAdded){
                    val saveCount = SharePreferenceManager.getInstance(fragment.requireContext()).getBooleanValue("isStreakRatingDone")
                    // The flag is written before the review is requested, so the prompt is tried
                    // only once even if the flow later fails.
                    val check = if (saveCount) false else {
                        SharePreferenceManager.getInstance(fragment.requireContext()).putBooleanValue("isStreakRatingDone",true)
                        true
                    }
                    if (check){
                        val manager: ReviewManager = ReviewManagerFactory.create(fragment.requireActivity())
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener(ReviewCompleteListener(manager, ReviewBridge(fragment.requireActivity())))
                    }

                }
                // Only when the fragment is not at its last reward does it reload the streak and
                // record the share screen; every other case, including a missing context, falls to
                // navigateHome.
                if (fragment.context != null && !fragment.isLastReward) {
                    val activity: StreakActivity = fragment.context as StreakActivity
                    activity.loadStreak()
                    activity.currentFragment = "StreakShareFragment"
                } else {
                    val activity: StreakActivity = fragment.context as StreakActivity
                    activity.navigateHome()
                }

            }
            Status.ERROR -> {
                // Error details are sent only when present, and the no-internet notice is shown
                // only while the fragment still has an activity.
                val errorDetails = resource.errorData
                if (errorDetails != null) ActivityApi.sendFragmentErrorEmail(
                    errorDetails,
                    fragment
                )
                if (fragment.activity != null) {
                    fragment.requireActivity().showNoInternetOnce()
                }
            }
            else -> {

            }
        }
    }

}
