/*
 * Starts loading payment data for the activity's current item in a coroutine bound to the
 * activity's lifecycle, so the work is cancelled if the activity is destroyed.
 */
package app.payment

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import level.game.view.activity.payment.PaymentPageActivity

internal class LaunchFetchPaymentDataLambda(private val activity: PaymentPageActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.lifecycleScope.launch {
            val itemId = activity.itemId
            PaymentPageActivity.fetchPaymentData(activity, itemId)
        }
    }
}
