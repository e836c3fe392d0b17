/*
 * Fills a Bundle with the activity item under "activityListItem" and marks the source as "Body"
 * under "imFrom".
 */
package app.workout

import android.os.Bundle
import level.game.model.ActivityResponseItem

class PutItemExtras(
    private val item: ActivityResponseItem
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Body")
        bundle.putSerializable("activityListItem", item)
    }
}
