/*
 * A no-argument callback that switches the payment page's state binding to its content state.
 */
package app.payment

import android.view.View
import kotlin.jvm.internal.Lambda
import level.game.view.activity.payment.PaymentPageActivity

/**
 * Shows contentView and hides loaderView and errorView.
 */
class ShowContentStateLambda(private val activity: PaymentPageActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        with(activity.getStateBinding()) {
            // Each view is asserted with !!, so a layout missing any of them throws a
            // NullPointerException.
            contentView!!.visibility = View.VISIBLE
            loaderView!!.visibility = View.GONE
            errorView!!.visibility = View.GONE
        }
    }
}
