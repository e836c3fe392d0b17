package app.workout

import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatTextView
import level.game.view.activity.workout.WorkoutVideoActivity

/** Applies the speed picked in the speed dialog to the player and shows it on [speedLabel]. */
class PlaybackSpeedListener(
    val speedLabel: AppCompatTextView,
    val activity: WorkoutVideoActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is an index into speedOptions. A label such as "1.5x" loses its trailing x and
        // gives the player 1.5f.
        val label = activity.speedOptions[which].toString()
        activity.player.setPlaybackSpeed(label.removeSuffix("x").toFloat())
        speedLabel.text = label
    }
}
