/*
 * Expands or collapses the payment page's FAQ section on each call, using the activity's
 * isDetailsExpanded flag as the toggle state.
 */
package app.payment

import android.view.View
import kotlin.jvm.internal.Lambda
import level.game.R
import level.game.view.activity.payment.PaymentPageActivity

internal class TogglePaymentDetailsLayoutLambda(private val activity: PaymentPageActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.apply {
            // A true flag opens the section with an up arrow and sets the flag to false. A false
            // flag hides it with a down arrow and sets the flag to true.
            if (isDetailsExpanded) {
                getLayoutFaqBinding().contentView.visibility = View.VISIBLE
                getLayoutFaqBinding().arrowImage!!.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                isDetailsExpanded = false
            } else {
                getLayoutFaqBinding().contentView.visibility = View.GONE
                getLayoutFaqBinding().arrowImage!!.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                isDetailsExpanded = true
            }
        }
    }
}
