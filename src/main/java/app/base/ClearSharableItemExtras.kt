/*
 * Fills launch extras for a shared link: a source tag, the whole response as a Serializable, and a
 * play position of zero.
 */
package app.base

import android.os.Bundle
import level.game.model.IdWiseDataResponse

class ClearSharableItemExtras(private val response: IdWiseDataResponse) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.run { putString("imFrom", "sharableLink"); putSerializable("activityListItem", response); putInt("playedItemPosition", 0) }
    }
}
