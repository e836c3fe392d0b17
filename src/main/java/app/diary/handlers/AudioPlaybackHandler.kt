/*
 * Drives the play/pause UI of the answer screen's audio player. invoke(true) swaps the waveform
 * for a progress bar and starts a countdown that copies the player's position into the bar until
 * the timer ends. invoke(false) cancels that countdown, restores the waveform reset to the start,
 * and shows the play icon and the total duration.
 */
package app.diary.handlers

import java.util.concurrent.TimeUnit
import android.os.CountDownTimer
import android.view.View
import level.game.R
import level.game.view.activity.Diary.DiaryAnswerActivity

class AudioPlaybackHandler(private val activity: DiaryAnswerActivity) : Function1<Boolean, Unit> {
    /**
     * Timer for the current playback; null while stopped.
     */
    private var timer: CountDownTimer? = null

    override fun invoke(pausePlay: Boolean) {
        if (pausePlay) {
            this.timer?.cancel()
            activity.binding.playPauseButton.setImageResource(R.drawable.ic_music_pause)
            activity.binding.waveformSeekBar.visibility = View.GONE
            activity.binding.playbackProgressBar.visibility = View.VISIBLE
            // The length is rounded down to whole seconds through TimeUnit, so 61500 becomes 61000
            // ms. The 1 ms interval requests a tick every millisecond.
            val timer: CountDownTimer = object : CountDownTimer(
                TimeUnit.MILLISECONDS.toSeconds(activity.audioDurationMinutes) * 1000,
                1
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // Non-null assertion: mediaPlayer must exist while the timer runs, or onTick
                    // throws.
                    val duration = activity.audioPlayer.mediaPlayer!!.currentPosition
                    activity.binding.playbackProgressBar.progress = duration
                }

                override fun onFinish() {
                    // Media playback has reached the end
                    activity.binding.playPauseButton.setImageResource(R.drawable.ic_music_play)
                    activity.binding.waveformSeekBar.visibility = View.VISIBLE
                    activity.binding.playbackProgressBar.visibility = View.GONE
                }
            }
            // Each play starts a new timer; the previous one is cancelled first.
            this.timer = timer
            timer.start()
        } else {
            this.timer?.cancel()
            this.timer = null
            activity.binding.waveformSeekBar.visibility = View.VISIBLE
            activity.binding.playbackProgressBar.visibility = View.GONE
            // The seek bar maximum is the player's duration in ms, or 0 when there is no player.
            activity.binding.waveformSeekBar.maxProgress =
                activity.audioPlayer.mediaPlayer?.duration?.toFloat() ?: 0f
            activity.binding.waveformSeekBar.setProgress(0.toFloat())
            activity.binding.playPauseButton.setImageResource(R.drawable.ic_music_play)
            activity.binding.durationText.text = activity.formatDuration(activity.audioDurationMinutes)
        }
    }

}
