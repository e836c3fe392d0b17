/*
 * No-argument callback that hides the video screen's loader view, removing it from the layout.
 */
package app.workout

import android.view.View
import level.game.view.activity.workout.WorkoutVideoActivity

class HideLoaderLambda(
    private val activity: WorkoutVideoActivity
) : () -> Unit {

    override fun invoke() {
        activity.getBinding().loaderView.visibility = View.GONE
    }
}
