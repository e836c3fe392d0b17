/*
 * Handles a save response for the profile activity. On success with non-null data, it stores the
 * whole response under the "userDate" key through SharePreferenceManager and then sets the
 * activity's responseOk flag. A null payload changes nothing. Errors are only reported through
 * ActivityApi when errorData is present, and loading is ignored.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.onboarding.MindBodyExperienceSaveResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.myData.MyProfileActivity

class MindBodyExperienceObserver(private val activity: MyProfileActivity) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        (response as Resource<*>?)?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    val profileList: MindBodyExperienceSaveResponse? = it.data as MindBodyExperienceSaveResponse?
                    if (profileList != null) {
                        SharePreferenceManager.getInstance(activity)
                            .saveUserLogin("userDate", profileList)

                        activity.responseOk = true
                    }
                }

                Status.ERROR -> {
                    it.errorData?.let { errorData ->
                        ActivityApi.sendErrorEmail(errorData, activity)
                    }
                }
                Status.LOADING -> { }
            }
        }
    }
}
