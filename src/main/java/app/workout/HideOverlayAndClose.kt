/*
 * Hides the empty-data overlay, then finishes the series list activity; the cast requires the
 * overlay to be a RelativeLayout.
 */
package app.workout

import android.view.View
import android.widget.RelativeLayout
import level.game.view.activity.workout.WorkoutSeriesListActivity

class HideOverlayAndClose(
    val activity: WorkoutSeriesListActivity,
) : () -> Unit {
    override fun invoke() {
        (activity.layoutEmptyDataBinding.overlayLayout as RelativeLayout).setVisibility(View.GONE)
        activity.finish()
    }
}
