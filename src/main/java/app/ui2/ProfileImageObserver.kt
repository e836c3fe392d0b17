/*
 * Handles the result of a profile image update for the account activity. Loading shows the
 * progress bar, and error hides it after reporting errorData through ActivityApi. Success is acted
 * on only when the response has a non-empty image_url. In that case the activity's imageUrl is
 * set, a toast appears, the progress bar is hidden and HomeActivity's coach popup flag is raised.
 * Then the first stored User gets the new URL, and the login list is saved back under "userDate"
 * before a second toast is shown.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.R
import level.game.model.ProfileImageUpdateResponse
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import level.game.view.activity.myData.MyAccountActivity

class ProfileImageObserver(private val activity: MyAccountActivity) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        (response as Resource<*>?)?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    val profileList: ProfileImageUpdateResponse? = it.data as ProfileImageUpdateResponse?
                    if (profileList != null && profileList.image_url.isNotEmpty()) {
                        activity.imageUrl = profileList.image_url
                        showToast(activity, activity.getString(R.string.onb5))
                        activity.layoutProgressViewBinding.progressBar.visibility = View.GONE
                        HomeActivity.isCoachPopupEnabled = true
                        val imageUrl = profileList.image_url

                        // Any exception here, such as list[0] on an empty stored list, is
                        // swallowed and skips the second toast.
                        try {
                            val list: MutableList<User>? = SharePreferenceManager.getInstance(activity).getUserLogin()?.toMutableList()
                            if (list != null) {
                                val user: User = list[0]
                                user.image_url = profileList.image_url
                                SharePreferenceManager.getInstance(activity).saveUserLogin("userDate", list)
                                activity.imageUrl = profileList.image_url

                            }
                            HomeActivity.isCoachPopupEnabled = true
                            showToast(activity, activity.getString(R.string.onb6))
                        } catch (e: Exception) { }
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
