package autoplay

import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import level.game.R
import level.game.view.activity.PostMeditationJourney.MeditationAutoPlayActivity

/**
 * The auto-play countdown: shows the seconds left in the screen's title once a second and, after
 * ten seconds, plays the next item. The screen cancels it when it is left.
 */
class MeditationAutoPlayTimer(private val activity: MeditationAutoPlayActivity) :
    CountDownTimer(10_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Rounded up, so the first tick shows 10 and the last 1.
        val seconds = ((millisUntilFinished + 999) / 1000).toInt()
        // The layout must contain titleText, or this throws on the first tick.
        activity.findViewById<AppCompatTextView>(R.id.titleText).text =
            activity.getString(R.string.autoPlayCountdown, seconds)
    }

    /**
     * Skipped on a closing screen, so a timer that was not cancelled in time starts nothing.
     */
    override fun onFinish() {
        if (!activity.isFinishing) activity.playSelectedItem()
    }
}
