package app.base

import android.os.Bundle
import level.game.model.IdWiseDataResponse

/**
 * Passes only the first item of the response; an empty response passes no item.
 */
class SharableItemExtras(private val response: IdWiseDataResponse) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.run { putString("imFrom", "sharableLink"); putSerializable("activityListItem", response.firstOrNull()) }
    }
}
