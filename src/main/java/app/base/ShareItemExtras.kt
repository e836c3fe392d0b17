/*
 * Marks the launch as a sharable link and passes the given response, serialized as the list item,
 * at position 0.
 */
package app.base

import android.os.Bundle
import level.game.model.IdWiseDataResponse

class ShareItemExtras(private val response: IdWiseDataResponse) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "sharableLink")
        bundle.putSerializable("activityListItem", response)
        bundle.putInt("playedItemPosition", 0)
    }
}
