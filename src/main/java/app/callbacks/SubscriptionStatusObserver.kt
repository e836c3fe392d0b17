/*
 * Saves the subscription status reported by the server. On SUCCESS with non-null data it makes
 * sure the SharePreferenceManager singleton exists, creating it from the activity when absent, and
 * stores data.status under "subscriptionStatus". On ERROR it emails the error data and shows the
 * no-internet alert.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.data.model.Resource
import app.data.model.ResourceStatus
import com.google.protobuf.InvalidProtocolBufferException
import level.game.model.PaymentSubscriptionStatusResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity

class SubscriptionStatusObserver private constructor(
    private val activity: AppCompatActivity,
    private val presenter: ActivityApi
) : Observer<Any?> {
    /**
     * Construction is limited to a HomeActivity.
     */
    constructor(activity: HomeActivity, presenter: ActivityApi) : this(
        activity as AppCompatActivity,
        presenter
    )
    override fun onChanged(o: Any?) {
        val resource = o as Resource<*>?
        if (resource != null) {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val subscriptionStatusResponse =
                        resource.data as PaymentSubscriptionStatusResponse?
                    if (subscriptionStatusResponse != null) {
                        try {
                            // Creating the shared instance here lets the write below run even when
                            // nothing else has set it up yet. An InvalidProtocolBufferException
                            // from the constructor is caught and dropped.
                            if (SharePreferenceManager.instance == null) {
                                SharePreferenceManager.instance = SharePreferenceManager(activity)
                            }
                        } catch (e: InvalidProtocolBufferException) {
                        }

                        // The status string is stored as received, with no check of its value.
                        SharePreferenceManager.instance!!.putStringValue(
                            "subscriptionStatus", subscriptionStatusResponse.data.status)
                    }
                }
                ResourceStatus.ERROR -> {
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                    showNoInternetOnce(activity)
                } else -> Unit
            }
        }
    }
}
