/*
 * Fills a navigation bundle with the Sleep origin and the given activity list as a serializable.
 */
package app.sleep.ui

import android.os.Bundle
import level.game.model.ActivityResponseItem

class ActivityListBundler(private val activityItems: ArrayList<ActivityResponseItem>) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Sleep")
        bundle.putSerializable("activityListItem", activityItems)
    }
}
