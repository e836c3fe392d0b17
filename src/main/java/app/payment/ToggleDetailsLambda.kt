/*
 * Toggles the FAQ section open or closed on each call, using the activity's isEnabled flag to
 * record which action comes next.
 */
package app.payment

import android.view.View
import level.game.R
import level.game.view.activity.payment.PaymentFailedActivity

class ToggleDetailsLambda(private val activity: PaymentFailedActivity) : () -> Unit {
    override fun invoke() {
        // isEnabled true means this call expands: content shown, arrow turned up, flag cleared;
        // false collapses and sets the flag again.
        if (activity.isEnabled) {
            activity.layoutFaqBinding.faqContent.visibility = View.VISIBLE
            activity.layoutFaqBinding.arrowIcon!!.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            activity.isEnabled = false
        } else {
            activity.layoutFaqBinding.faqContent.visibility = View.GONE
            activity.layoutFaqBinding.arrowIcon!!.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            activity.isEnabled = true
        }
    }
}
