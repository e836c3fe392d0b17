/*
 * Requests that the series list activity close, then sets the empty-data layout from its binding
 * to GONE.
 */
package app.meditation2

import android.view.View
import android.widget.RelativeLayout
import level.game.view.activity.meditation.SeriesListActivity

class SeriesListFinishAction(private val activity: SeriesListActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
        (activity.getLayoutEmptyDataBinding().emptyDataLayout as RelativeLayout).visibility = View.GONE
    }
}
