package level.game.view.activity.PostMeditationJourney

import android.os.CountDownTimer

// Fills the progress ring while counting down and starts the automatic share when finished
class ShareCountdownTimer(
    private val activity: MeditationShareActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Progress is measured against the activity's countdownMillis, not against the
        // millisInFuture given to this timer, so the two must match.
        val total = activity.countdownMillis
        // With a 10000 ms total and 4000 ms left, progress is (10000 - 4000) * 100 / 10000 = 60.
        val progress = (total - millisUntilFinished) * 100 / total
        activity.meditationShareBinding.circularProgressBar.progress = progress.toFloat()
    }

    override fun onFinish() {
        activity.meditationShareBinding.circularProgressBar.progress = 100f
        // On finish the automatic share is started, the same as tapping the auto share button.
        activity.startShareFlow(MeditationShareActivity.ShareType.AUTO)
    }
}
