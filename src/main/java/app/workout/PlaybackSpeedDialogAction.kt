/*
 * Opens a "Set Speed" list dialog built from the activity's speedOptions. Each choice goes to a
 * PlaybackSpeedListener, which also holds the speed label and the activity.
 */
package app.workout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import level.game.view.activity.workout.WorkoutVideoActivity

class PlaybackSpeedDialogAction(
    val speedLabel: AppCompatTextView,
    val activity: WorkoutVideoActivity,
) : () -> Unit {
    override fun invoke() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Set Speed")

        // Items and click listener go straight into the builder's params.
        val items = activity.speedOptions as Array<CharSequence>
        val clickListener = PlaybackSpeedListener(speedLabel, activity)
        builder.setItems(items, clickListener)
        builder.show()
    }
}
