/*
 * Handles the LiveData result of an OTP request made from the account activity. On success, a
 * response status of "2" shows the response's Details text as a toast and hides the loader. Any
 * other status shows a toast and starts the verify flow with a bundle built from the activity's
 * ownerName, imFrom, countryCode3 and userId values. On error it reports errorData through
 * ActivityApi when present, shows the no-internet alert and hides the loader. Loading changes
 * nothing.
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

class CountryCodeOtpObserver(private val activity: MyAccountActivity) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        (response as Resource<*>?)?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    val profileList: CommonResponseOTP? = it.data as CommonResponseOTP?
                    if (profileList?.status.toString() == "2") {
                        showToast(activity, profileList?.Details.toString())
                        activity.layoutLoaderBinding.root.visibility = View.GONE
                    } else {
                        showToast(activity, activity.getString(R.string.onb8))
                        val bundle = Bundle().apply {
                            putString("loginId", activity.ownerName)
                            putString("loginFrom", activity.imFrom)
                            putString("countryCode", activity.countryCode3)
                            putString("imFor", "updateSecondaryDetails")
                            putString("userId", activity.userId)
                            // Details is the toast text on status "2" but is sent as the sessionId
                            // here. A null response sends the text "null".
                            putString("sessionId", profileList?.Details.toString())
                        }
                        activity.showVerifyFlow(bundle)
                    }
                }

                Status.ERROR -> {
                    it.errorData?.let { errorData ->
                        ActivityApi.sendErrorEmail(errorData, activity)
                    }
                    showNoInternetOnce(activity)
                    activity.layoutLoaderBinding.root.visibility = View.GONE
                }

                Status.LOADING -> {}
            }
        }
    }
}
