/*
 * Sets the visibility of the payment page's state-binding views and hides the content view. Every
 * view is asserted with !!, so a missing view throws.
 */
package app.payment

import android.view.View
import kotlin.jvm.internal.Lambda
import level.game.view.activity.payment.PaymentPageActivity

class ShowErrorStateLambda(private val activity: PaymentPageActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        with(activity.getStateBinding()) {
            // Hide other views
            contentView!!.visibility = View.GONE
            loaderView!!.visibility = View.VISIBLE
            errorView!!.visibility = View.GONE
        }
    }
}
