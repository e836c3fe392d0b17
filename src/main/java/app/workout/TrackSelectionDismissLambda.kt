package app.workout

import android.content.DialogInterface
import level.game.view.activity.workout.WorkoutVideoActivity

/** Lets the track dialog be opened again once it is closed. */
class TrackSelectionDismissLambda(
    private val activity: WorkoutVideoActivity
) : DialogInterface.OnDismissListener {
    /**
     * This runs however the dialog closes, so pendingAction is always cleared.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity.pendingAction = false
    }
}
