/*
 * Reacts to each resource state on the start screen. Success clears the stored
 * streak-recovery-available flag. Error reports any error data by email and shows the no-internet
 * notice, and other states are ignored.
 */
package app.meditation2

import androidx.lifecycle.Observer
import app.alerts.AppConstants
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.session.SharePreferenceManager
import level.game.view.activity.meditation.MeditationStartActivity

class StartStateObserver(
    private val activity: MeditationStartActivity
) : Observer<Resource<*>> {
    override fun onChanged(it: Resource<*>) {
        val it2 = it ?: return
        when (it2.status) {
            ResourceStatus.SUCCESS -> {
                // Any exception from the preference write is swallowed, so a failed write leaves
                // the flag unchanged without breaking the observer.
                try {
                    val pref = SharePreferenceManager.getInstance(activity)
                    pref.putBooleanValue(AppConstants.streakRecoveryAvailableKey, false)
                } catch (e: Exception) {
                }
            }
            ResourceStatus.ERROR -> {
                val error = it2.errorData
                if (error != null) {
                    ActivityApi.sendErrorEmail(error, activity)
                }
                // Shown even when there is no error data to report.
                showNoInternetOnce(activity)
            }
            else -> {}
        }
    }
}
