/*
 * Callback that leaves the features box's loading state by hiding the loader and retry views and
 * showing the content, the reverse of ShowLoadingStateLambda.
 */
package app.payment

import android.view.View
import level.game.view.activity.payment.PaymentFailedActivity

class HideLoadingStateLambda(private val activity: PaymentFailedActivity) : () -> Unit {
    override fun invoke() {
        activity.layoutFeaturesBoxBinding.loadingLayout!!.visibility = View.GONE
        activity.layoutFeaturesBoxBinding.contentLayout!!.visibility = View.VISIBLE
        activity.layoutFeaturesBoxBinding.retryLayout!!.visibility = View.GONE
    }
}
