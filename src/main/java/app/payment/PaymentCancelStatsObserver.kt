/*
 * Fills the cancellation screen's stats once the user-stats request completes. On success it hides
 * the loader and writes three numbers into the binding: the highest streak from the locally stored
 * login user, plus the meditation and other-activity counts from the response. On error it reports
 * the error data, hides the loader and shows the no-internet alert.
 */
package app.payment

import app.alerts.showNoInternetOnce
import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import level.game.model.PaymentCancelUserStatsResponse
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.PaymentCancelActivity
import app.data.model.Resource
import app.data.model.ResourceStatus

internal class PaymentCancelStatsObserver(private val activity: PaymentCancelActivity) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        val resource = value ?: return

        activity.apply {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val paymentCancelUserStatsResponse = resource.data as PaymentCancelUserStatsResponse?
                    paymentCancelUserStatsResponse?.let {
                        // The loader is hidden here only when the success body is non-null.
                        layoutLoaderBinding.root.visibility = View.GONE

                        val data = it.data
                        activityPaymentCancelBinding.apply {
                            // The streak does not come from the response. It is read from the
                            // first element of the user login stored in shared preferences, cast
                            // to User.
                            val cancelUserStatsResponse = SharePreferenceManager.getInstance(activity).getUserLogin()
                            val user = cancelUserStatsResponse?.get(0) as User?
                            streakText.text = user?.user_highest_streak.toString()

                            meditationsText.text = data.meditationsCount.toString()

                            otherActivitiesText.text = data.otherActivitiesCount.toString()
                        }
                    }

                }

                ResourceStatus.ERROR -> {
                    val error = resource.errorData
                    error?.let { ActivityApi.sendErrorEmail(it, activity) }
                    layoutLoaderBinding.root.visibility = View.GONE
                    showNoInternetOnce(activity)
                }
                else -> {}
            }
        }
    }
}
