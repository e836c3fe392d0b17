/*
 * Marks imFrom as Wisdom and puts the item under activityListItem in a bundle.
 */
package app.wisdom.story

import android.os.Bundle
import level.game.model.ActivityResponseItem

class PutWisdomItemAction(
    private val item: ActivityResponseItem
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Wisdom")
        bundle.putSerializable("activityListItem", item)
    }
}
