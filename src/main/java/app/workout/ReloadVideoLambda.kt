/*
 * No-argument callback that asks the video screen to reload its video.
 */
package app.workout

import level.game.view.activity.workout.WorkoutVideoActivity

class ReloadVideoLambda(
    private val activity: WorkoutVideoActivity
) : () -> Unit {

    override fun invoke() {
        activity.reloadVideo()
    }
}
