/*
 * Leaves the daily-reminder screen for the payment page. It first hides the time screen and
 * unchecks its alarm switch, then opens the payment activity as a new task.
 */
package onboarding

import android.view.View
import app.alerts.startActivityNewTask
import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity
import level.game.view.activity.payment.PaymentPageActivity

class ReminderPaymentNavAction(private val activity: OnbSetDailyReminderActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            onbSetDailyReminderBinding.layoutTimeScreen.visibility = View.GONE
            onbSetDailyReminderBinding.swcAlarmSetNotSetTS.isChecked = false

            startActivityNewTask(this, PaymentPageActivity::class.java, OnBoardingBundleSetter)
        }
    }

}
