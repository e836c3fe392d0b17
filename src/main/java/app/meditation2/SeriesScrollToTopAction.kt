/*
 * Smoothly scrolls the series screen to the vertical position of its scrollTarget view over 1000
 * ms, ignoring the clicked view.
 */
package app.meditation2

import android.view.View
import level.game.view.activity.meditation.SeriesListActivity

class SeriesScrollToTopAction(
    private val activity: SeriesListActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val activity = activity
        activity.getSeriesListBinding().scrollView.smoothScrollTo(0,
            activity.getSeriesListBinding().scrollTarget.y.toInt(),
            1000
        )
    }
}
