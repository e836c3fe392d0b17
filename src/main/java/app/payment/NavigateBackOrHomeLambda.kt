/*
 * Handles leaving the payment page. When the page was opened from "OnBoarding" (an exact,
 * case-sensitive match), it starts HomeActivity as a new task; any other source just finishes the
 * page.
 */
package app.payment

import app.alerts.EmptyBundleInitAlt
import app.alerts.startActivityNewTask
import kotlin.jvm.internal.Lambda
import level.game.view.activity.HomeActivity
import level.game.view.activity.payment.PaymentPageActivity

internal class NavigateBackOrHomeLambda(private val activity: PaymentPageActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (activity.sourceScreen == "OnBoarding") {
            startActivityNewTask(activity, HomeActivity::class.java, EmptyBundleInitAlt)
        } else {
            activity.finish()
        }
    }
}
