/*
 * Smoothly scrolls the series screen to the header over 1000 ms; the clicked view is ignored.
 */
package app.workout

import android.view.View
import level.game.view.activity.workout.WorkoutSeriesListActivity

class ScrollToHeaderAction(
    val activity: WorkoutSeriesListActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = activity.workoutSeriesListBinding
        // y is relative to the header's parent, so this reaches the header only when that parent
        // is the scroll view's content.
        val targetY = activity.workoutSeriesListBinding.headerView.y.toInt()
        val scrollView = binding.scrollView
        scrollView.smoothScrollTo(0, targetY, 1000)
    }
}
