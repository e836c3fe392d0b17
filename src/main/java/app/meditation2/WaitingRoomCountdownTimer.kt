/*
 * Counts down the waiting room once per second, showing the remaining time as mm:ss, and
 * unsubscribes from room users when it ends.
 */
package app.meditation2

import android.os.CountDownTimer
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class WaitingRoomCountdownTimer(
    private val activity: MeditationWaitingRoomActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onFinish() {
        val activity = activity
        activity.unsubscribeFromRoomUsers()
    }

    override fun onTick(millisUntilFinished: Long) {
        val activity = activity
        // For 125000 ms left, seconds is 5 and minutes is 2, giving 02:05; because minutes are
        // taken modulo 60, whole hours drop out of the display.
        val seconds = (millisUntilFinished / 1000) % 60
        val minutes = (millisUntilFinished / (1000 * 60)) % 60
        val minutesText = if (minutes < 10) "0$minutes" else "$minutes"
        val secondsText = if (seconds < 10) "0$seconds" else "$seconds"
        activity.meditationWaitingRoomBinding.timerText.text = "$minutesText:$secondsText"
    }
}
