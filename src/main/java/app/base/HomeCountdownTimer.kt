/*
 * Counts down in one-second ticks, storing the remaining milliseconds on the home activity and
 * refreshing its countdown display, then shows a toast when time is up.
 */
package app.base

import android.os.CountDownTimer
import app.alerts.showToast
import level.game.view.activity.HomeActivity

class HomeCountdownTimer(timeInFuture: Long, private val activity: HomeActivity) : CountDownTimer(timeInFuture, 1000L){
    override fun onFinish() {
        HomeActivity.updateCountdown(activity)
        showToast(activity, "Time Up")
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.countdownMillis= millisUntilFinished
        HomeActivity.updateCountdown(activity)
    }
}
