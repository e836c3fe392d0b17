/*
 * Handles the OTP request for secondary details from the account activity. On success, a response
 * status of "2" shows the Details text as a toast and hides the loader. Any other status,
 * including a null response, shows a toast and opens the verify flow with the activity's
 * ownerName, imFrom and userId values. Unlike CountryCodeOtpObserver, this bundle has no
 * countryCode, and the success branch runs inside a try that swallows exceptions. On error, it
 * reports errorData, hides the loader and shows the no-internet alert.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.R
import level.game.model.CommonResponseOTP
import level.game.view.activity.myData.MyAccountActivity

class SecondaryOtpStatusObserver(private val activity: MyAccountActivity) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        (response as Resource<*>?)?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    val profileList: CommonResponseOTP? = it.data as CommonResponseOTP?
                    try {
                        if (profileList?.status.toString() == "2") {
                            showToast(activity, profileList?.Details.toString())
                            activity.layoutLoaderBinding.root.visibility = View.GONE
                        } else {
                            showToast(activity, activity.getString(R.string.onb7))
                            val bundle = Bundle().apply {
                                putString("loginId", activity.ownerName)
                                putString("loginFrom", activity.imFrom)
                                putString("imFor", "updateSecondaryDetails")
                                putString("userId", activity.userId)
                                // Details is the toast text on status "2" but is sent as the
                                // sessionId here. A null response gives the text "null".
                                putString("sessionId", profileList?.Details.toString())
                            }
                            activity.showVerifyFlow(bundle)
                        }
                    } catch (e: Exception) { }
                }

                Status.ERROR -> {
                    it.errorData?.let { errorData ->
                        ActivityApi.sendErrorEmail(errorData, activity)
                    }
                    activity.layoutLoaderBinding.root.visibility = View.GONE
                    showNoInternetOnce(activity)
                }

                // Loading is ignored; the loader is hidden on the status "2" branch and on error.
                Status.LOADING -> {}
            }
        }
    }
}
