/*
 * Moves the player forward from its current position by the activity's seekIncrement.
 */
package app.workout

import level.game.view.activity.workout.WorkoutVideoActivity

class SeekForwardLambda(
    private val activity: WorkoutVideoActivity
) : () -> Unit {

    override fun invoke() {
        activity.player.seekTo(
            activity.player.currentPosition + activity.seekIncrement
        )
    }
}
