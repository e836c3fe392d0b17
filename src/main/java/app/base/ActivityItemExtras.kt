/*
 * Fills a launch Bundle that marks the source as a sharable link and carries the response's first
 * item.
 */
package app.base

import android.os.Bundle
import level.game.model.IdWiseDataResponse

class ActivityItemExtras(private val response: IdWiseDataResponse) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "sharableLink")
        b.putSerializable("activityListItem", response[0])
    }
}
