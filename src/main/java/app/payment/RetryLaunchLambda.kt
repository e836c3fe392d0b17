/*
 * Retry callback that reruns retrieveSkuDetails for the current productId in the activity's
 * lifecycle scope, which is cancelled on destroy.
 */
package app.payment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import level.game.view.activity.payment.PaymentFailedActivity

class RetryLaunchLambda(private val activity: PaymentFailedActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            activity.retrieveSkuDetails(activity.productId)
        }
    }
}
