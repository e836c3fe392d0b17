package app.payment

import android.view.View
import level.game.view.activity.payment.PaymentSuccessActivity

/**
 * Runs two seconds after the success screen opens: the close button appears once the
 * confirmation has been on screen for a moment.
 */
class PaymentSuccessRunnable(private val activity: PaymentSuccessActivity) : Runnable {
    override fun run() {
        // The delayed run can land after the screen closes. Its views are then left alone.
        if (activity.isFinishing) return
        activity.binding.btnClose.visibility = View.VISIBLE
    }
}
