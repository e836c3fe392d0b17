/*
 * Callback that puts the features box into its loading state: loader and retry views shown and
 * content hidden, the reverse of HideLoadingStateLambda.
 */
package app.payment

import android.view.View
import level.game.view.activity.payment.PaymentFailedActivity

class ShowLoadingStateLambda(private val activity: PaymentFailedActivity) : () -> Unit {
    override fun invoke() {
        activity.layoutFeaturesBoxBinding.loadingLayout!!.visibility = View.VISIBLE
        activity.layoutFeaturesBoxBinding.contentLayout!!.visibility = View.GONE
        activity.layoutFeaturesBoxBinding.retryLayout!!.visibility = View.VISIBLE
    }
}
