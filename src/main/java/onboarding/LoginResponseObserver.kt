/*
 * Handles the login Resource on the login options screen. A successful, non-null
 * OnBoardingResponse hides the loader and saves the activity's email as userEmail. It then passes
 * the response to a new LoginManager tagged ThirdPartyLogin. An error emails any error data and
 * shows the no-internet alert.
 */
package onboarding

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.callbacks.LoginManager
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.onboarding.OnBoardingResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity

class LoginResponseObserver(private val activity: OnbLoginOptionsActivity) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        if (resource != null) {
            when (resource.status) {
                Status.SUCCESS -> {
                    val response = resource.data as OnBoardingResponse?
                    if (response != null) {

                        with(activity) {
                            layoutLoaderBinding.root.visibility = View.GONE
                            // Saved before handleOnboardingResponse, so the email is already
                            // stored when that call runs.
                            SharePreferenceManager.getInstance(this).putStringValue("userEmail", email)


                            LoginManager().handleOnboardingResponse(response, this, "ThirdPartyLogin")
                        }
                    }
                }

                // This branch leaves the loader's visibility as it is.
                Status.ERROR -> {
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                    activity.showNoInternetOnce()
                }

                else -> {}
            }
        }
    }
}
