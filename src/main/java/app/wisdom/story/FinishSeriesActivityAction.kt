/*
 * Closes the series activity and hides its empty-data layout, which is cast to RelativeLayout.
 */
package app.wisdom.story

import android.view.View
import android.widget.RelativeLayout
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

class FinishSeriesActivityAction(
    private val activity: WisdomStorySeriesActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
        (activity.layoutEmptyDataBinding.rootLayout as RelativeLayout).visibility = View.GONE
    }
}
