/*
 * Handles the result of an account-data request. On success, the response's user is saved to
 * shared preferences under "userDate", then the activity finishes and a fresh MyAccountActivity is
 * started to show it. On error, any error data is mailed and the no-internet notice is shown.
 * Other statuses, null values and a null success payload are ignored.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.startActivityWithExtras
import app.callbacks.ActivityApi as App
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.AppActivityResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.myData.MyAccountActivity

class AccountDataObserver(
    val activity: MyAccountActivity
) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        if (value == null) return
        when (value.status) {
            ResourceStatus.SUCCESS -> {
                val response = value.data as AppActivityResponse? ?: return
                val spm = SharePreferenceManager.getInstance(activity)
                spm.saveUserLogin("userDate", response.user)
                activity.finish()
                startActivityWithExtras(activity, MyAccountActivity::class.java) {}
            }
            ResourceStatus.ERROR -> {
                value.errorData?.let { App.sendErrorEmail(it, activity) }
                showNoInternetOnce(activity)
            }
            else -> Unit
        }
    }
}
