/*
 * Acts as the fragment counterpart of the activity error observer, for the workout feedback
 * screen. On ERROR it reports any error data with ActivityApi.sendFragmentErrorEmail and shows the
 * no-internet alert on the hosting activity, while SUCCESS and other statuses trigger nothing.
 */
package app.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import app.workoutfeedback.WorkoutFeedbackFragment
import level.game.model.CommonResponse

internal class FragmentLoginResultObserver(
    fragment: WorkoutFeedbackFragment,
    private val errorHandler: ActivityApi
) : Observer<Resource<CommonResponse>?> {

    private val fragment: Fragment = fragment

    override fun onChanged(it: Resource<CommonResponse>?) {
        if (it == null) return
        when (it.status) {
            Status.SUCCESS -> {
                val responseData = it.data
            }

            Status.ERROR -> {
                val currentFragment = fragment
                val errorData = it.errorData
                if (errorData != null) {
                    ActivityApi.sendFragmentErrorEmail(errorData, currentFragment)
                }
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the error arrives.
                showNoInternetOnce(currentFragment.requireActivity())
            }

            else -> {}
        }
    }
}
