/*
 * Drives the payment page's countdown banner. Each tick splits the remaining milliseconds into
 * days, hours, minutes and seconds and writes them as two-digit text, and the banner is hidden on
 * finish.
 */
package app.payment

import android.os.CountDownTimer
import android.view.View
import level.game.view.activity.payment.PaymentPageActivity

class PaymentCountdownTimer(
    private val activity: PaymentPageActivity,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        activity.countdownBinding.root.visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as 01, 01,
        // 01, 01; %02d is a minimum width, so 100 or more days shows three digits.
        val days = millisUntilFinished / (1000 * 60 * 60 * 24)
        val hours =
            (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        val minutes =
            (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)
        val seconds =
            (millisUntilFinished % (1000 * 60)) / 1000
        val timeLeftFormatted: String =
            String.format(
                "%02d:%02d:%02d:%02d", days, hours, minutes, seconds
            )
        activity.countdownBinding.days.text = "%02d".format(days)
        activity.countdownBinding.hours.text = "%02d".format(hours)
        activity.countdownBinding.minutes.text = "%02d".format(minutes)
        activity.countdownBinding.seconds.text = "%02d".format(seconds)
    }
}
