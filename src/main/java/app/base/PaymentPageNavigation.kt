/*
 * Opens the payment page from the home screen and tags the launch with the side-menu origin
 * through SideMenuActivityExtras.
 */
package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.payment.PaymentPageActivity

class PaymentPageNavigation(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityWithExtras(PaymentPageActivity::class.java, SideMenuActivityExtras)
    }
}
