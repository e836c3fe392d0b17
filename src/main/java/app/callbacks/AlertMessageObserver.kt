/*
 * Caches alert message results for the home screen. On SUCCESS with non-null data it writes three
 * things to SharePreferenceManager: a flag that the call ran, the serialized response, and the
 * payment page type taken from the first alert. On ERROR it passes the error data to
 * ActivityApi.sendErrorEmail.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.AlertMessageResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity

class AlertMessageObserver private constructor(private val activity: AppCompatActivity,private val presenter: ActivityApi) : Observer<Any?> {
    /**
     * The public constructor only accepts a HomeActivity, so only that screen can create this
     * observer.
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
                    val items = resource.data as AlertMessageResponse?
                    if (items != null) {
                        SharePreferenceManager.getInstance(activity).putBooleanValue(
                            "alertMsgApiCall", true)
                        // Stays 1 when the response holds no alerts; otherwise the first alert's
                        // payment_page_type wins, e.g. alerts with types 3 and 5 save 3.
                        var paymentPageType = 1;
                        val list = ArrayList<Any>()
                        SharePreferenceManager.getInstance(activity)?.saveSerializable(
                            items, "alertMsgApiData")
                        if (!items.isEmpty()) {
                            paymentPageType = items[0].payment_page_type
                        }
                        SharePreferenceManager.getInstance(activity)?.saveSerializable(
                            paymentPageType, "paymentPageType")
                    }
                }
                ResourceStatus.ERROR -> resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                else -> Unit
            }
        }
    }
}
