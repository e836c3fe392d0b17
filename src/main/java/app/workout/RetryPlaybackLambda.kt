/*
 * Retry callback that does the same as the reload callback and calls the video screen's
 * reloadVideo.
 */
package app.workout

import level.game.view.activity.workout.WorkoutVideoActivity

class RetryPlaybackLambda(
    private val activity: WorkoutVideoActivity
) : () -> Unit {

    override fun invoke() {
        activity.reloadVideo()
    }
}
