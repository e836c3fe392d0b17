/*
 * Seeks the activity's player when the user drags the seek bar, using the bar's progress directly
 * as a millisecond position.
 */
package app.workout

import android.widget.SeekBar
import level.game.view.activity.workout.WorkoutVideoActivity

class VideoSeekListener(
    val activity: WorkoutVideoActivity,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Ignores progress set from code, so updating the bar programmatically never triggers a
        // seek.
        if (fromUser) {
            activity.player.seekTo(progress.toLong())
        }
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }
    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
