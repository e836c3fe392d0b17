/*
 * Fills a bundle with the given item under activityListItem and copies the series activity's
 * fromScreen into imFrom.
 */
package app.wisdom.story

import android.os.Bundle
import level.game.model.ActivityResponseItem
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

class PutActivityItemAction(
    private val item: ActivityResponseItem,
    private val activity: WisdomStorySeriesActivity
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("activityListItem", item)
        bundle.putString("imFrom", activity.fromScreen)
    }
}
