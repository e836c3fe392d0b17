/*
 * Puts the captured item, not a list held by the activity, into the Bundle as "activityListItem".
 * The activity's sourceScreen goes under "imFrom", read when invoke runs.
 */
package app.meditation2

import android.os.Bundle
import level.game.model.ActivityResponseItem
import level.game.view.activity.meditation.SeriesListActivity

class SeriesListIntentExtras(
    private val item: ActivityResponseItem,
    private val activity: SeriesListActivity
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("activityListItem", item)
        bundle.putString("imFrom", activity.sourceScreen)
    }
}
