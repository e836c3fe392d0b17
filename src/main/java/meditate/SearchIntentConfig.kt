package meditate

import android.os.Bundle
import level.game.model.today.ConcernListItems

/** Extras for the search opened by a Mind concern tag: the loaded meditations and the tag's name as query. */
class SearchIntentConfig(private val fragment: MeditateMindFragment, private val item: ConcernListItems) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Mind")
        // The fragment's loaded meditations are the list to search, and the tag's name is the
        // query.
        bundle.putSerializable("activityListItem", fragment.meditations)
        bundle.putString("imFor", item.name)
    }
}
