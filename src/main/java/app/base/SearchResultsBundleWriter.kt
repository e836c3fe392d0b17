/*
 * Sets imFrom to Search and puts the given result list into the Bundle as a Serializable under
 * activityListItem.
 */
package app.base

import android.os.Bundle
import java.util.ArrayList
import level.game.model.ActivityResponseItem

class SearchResultsBundleWriter(private val results: ArrayList<ActivityResponseItem>) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Search")
        bundle.putSerializable("activityListItem", results)
    }
}
