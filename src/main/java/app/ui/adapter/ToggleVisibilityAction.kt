/*
 * Expands or collapses a payment FAQ answer when invoked, switching txtAnswer between GONE and
 * VISIBLE and swapping the arrow icon to match.
 */
package app.ui.adapter

import android.view.View
import level.game.R

class ToggleVisibilityAction(val holder: PaymentFaqAdapter.PaymentFaqViewHolder) :
    () -> Unit {
    override fun invoke() {
        with(holder) {
            // Any state other than GONE, including INVISIBLE, collapses the answer.
            if (txtAnswer!!.visibility == View.GONE) {
                txtAnswer!!.visibility = View.VISIBLE
                imgOpenClose!!.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            } else {
                txtAnswer!!.visibility = View.GONE
                imgOpenClose!!.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }
        }
    }
}
