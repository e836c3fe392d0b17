package listeners

import android.view.View
import app.alerts.startActivityFresh
import level.game.view.activity.HomeActivity
import level.game.view.activity.payment.PaymentSuccessActivity

/**
 * Continue button of the coupon bonus message on the payment-success screen. Like the screen's
 * close buttons, it returns Home with a fresh task; source is the caller's id for the message.
 */
class CouponContinueListener(private val activity: PaymentSuccessActivity, private val source: Int) :
    View.OnClickListener {
    /**
     * Goes to the same destination as the screen's close buttons, so the flow ends the same way
     * whichever is tapped.
     */
    override fun onClick(view: View?) {
        startActivityFresh(activity, HomeActivity::class.java)
    }
}
