/*
 * Runs as a plain function when the user leaves the coupon payment screen: if the user came from
 * "OnBoarding" it opens HomeActivity in a new task, and otherwise it just finishes the activity.
 */
package app.payment

import app.alerts.EmptyBundleInitAlt
import app.alerts.startActivityNewTask
import level.game.view.activity.HomeActivity
import level.game.view.activity.payment.ApplyCouponWithPaymentMainActivity

class ApplyCouponExitAction(private val activity: ApplyCouponWithPaymentMainActivity) : () -> Unit {
    override fun invoke() {
        if (activity.imFrom == "OnBoarding") {
            startActivityNewTask(
                activity,
                HomeActivity::class.java,
                EmptyBundleInitAlt
            )
        } else {
            activity.finish()
        }
    }
}
