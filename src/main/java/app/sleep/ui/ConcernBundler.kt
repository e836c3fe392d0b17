/*
 * Fills a bundle with the Sleep origin, the screen's activity list as read at invoke time, and the
 * chosen concern's name under imFor.
 */
package app.sleep.ui

import android.os.Bundle
import level.game.model.today.ConcernListItems
import level.game.view.activity.sleep.SleepListActivity

class ConcernBundler(
    private val activity: SleepListActivity,
    private val concernItems: ConcernListItems,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Sleep")
        bundle.putSerializable("activityListItem", activity.activityItems)
        bundle.putString("imFor", concernItems.name)
    }
}
