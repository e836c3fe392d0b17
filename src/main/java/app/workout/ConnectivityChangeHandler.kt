/*
 * Enables the video activity's controls while the network is up, and keeps them enabled offline
 * when playback comes from "Downloads".
 */
package app.workout

import level.game.view.activity.workout.WorkoutVideoActivity

class ConnectivityChangeHandler(
    val activity: WorkoutVideoActivity,
) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected || activity.source == "Downloads") {
            activity.setControlsEnabled(true)
        } else {
            activity.setControlsEnabled(false)
        }
    }
}
