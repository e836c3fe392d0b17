/*
 * Handles the result of a name save from the account activity. Loading shows the progress bar, and
 * success or error hides it. On success with a non-null CommonResponse, the first stored User gets
 * the activity's userName and the list is saved back under "userDate". After that a toast appears,
 * fromHome is set, and the save button and the input cursor are hidden. Errors are reported
 * through ActivityApi when errorData is present.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.R
import level.game.model.CommonResponse
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.activity.myData.MyAccountActivity

class MyAccountObserver(private val activity: MyAccountActivity) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        (response as Resource<*>?)?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    if ((it.data as CommonResponse?) != null) {
                        activity.layoutProgressViewBinding.progressBar.visibility = View.GONE
                        val name = activity.userName
                        try {
                            // toMutableList makes a new list that holds the same User objects, so
                            // setting name on list[0] changes the entry that is saved back.
                            val list: MutableList<User>? = SharePreferenceManager.getInstance(
                                activity
                            ).getUserLogin()?.toMutableList()
                            // If no login is stored, the save is skipped, but the toast and UI
                            // changes still run.
                            if (list != null) {
                                // An empty stored list makes list[0] throw. The catch below then
                                // skips the toast and the UI updates.
                                val user: User = list[0]
                                user.name = name
                                SharePreferenceManager.getInstance(activity)
                                    .saveUserLogin("userDate", list)
                            }
                           showToast(activity, activity.getString(R.string.onb6))
                            activity.fromHome = true
                            activity.myAccountBinding.saveNameButton!!.visibility = View.GONE
                            activity.myAccountBinding.nameInput.isCursorVisible = false
                        } catch (e: Exception) {
                        }
                    }
                }

                Status.ERROR -> {
                    it.errorData?.let { errorData ->
                        ActivityApi.sendErrorEmail(errorData, activity)
                    }
                    activity.layoutProgressViewBinding.progressBar.visibility = View.GONE
                }

                Status.LOADING -> {
                    activity.layoutProgressViewBinding.progressBar.visibility = View.VISIBLE
                }
            }
        }
    }
}
