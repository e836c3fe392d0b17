/*
 * Reacts to a Resource<CommonResponse> result for the meditation feedback journal screen. On ERROR
 * it reports any attached error data through ActivityApi.sendErrorEmail and then shows the
 * no-internet alert via showNoInternetOnce, while SUCCESS reads the data and triggers nothing
 * else.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.CommonResponse
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

internal class ActivityLoginResultObserver(
    activity: MeditationFeedbackJournalActivity,
    private val errorHandler: ActivityApi
) : Observer<Resource<CommonResponse>?> {

    private val activity: AppCompatActivity = activity

    override fun onChanged(it: Resource<CommonResponse>?) {
        // Null emissions are ignored before the status switch.
        if (it == null) return
        when (it.status) {
            Status.SUCCESS -> {
                val response = it.data
            }

            Status.ERROR -> {
                val currentActivity = activity
                val errorData = it.errorData
                // Without error data the report is skipped, but the alert is still shown.
                if (errorData != null) {
                    ActivityApi.sendErrorEmail(errorData, currentActivity)
                }
                showNoInternetOnce(currentActivity)
            }

            else -> {}
        }
    }
}
