/*
 * Callback for connection changes that shows the workout details toolbar buttons while connected
 * and hides them when the connection drops.
 */
package app.workout

import level.game.view.activity.workout.WorkoutDetailsActivity

class ConnectionStateHandler(
    private val activity: WorkoutDetailsActivity
) : (Boolean) -> Unit {

    override fun invoke(isConnected: Boolean) {

        if (isConnected) { WorkoutDetailsActivity.setToolbarButtonsVisible(activity, true) } else { WorkoutDetailsActivity.setToolbarButtonsVisible(activity, false) }
    }
}
