/*
 * Hides the empty-data overlay layout and closes the series list activity; the overlay must be a
 * RelativeLayout.
 */
package app.workout

import android.view.View
import android.widget.RelativeLayout
import level.game.view.activity.workout.WorkoutSeriesListActivity

class HideOverlayAndFinish(
    val activity: WorkoutSeriesListActivity,
) : () -> Unit {
    override fun invoke() {
        (activity.layoutEmptyDataBinding.overlayLayout as RelativeLayout).setVisibility(View.GONE)
        activity.finish()
    }
}
