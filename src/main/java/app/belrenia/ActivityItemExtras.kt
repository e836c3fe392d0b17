package app.belrenia

import android.os.Bundle
import level.game.model.ActivityResponseItem

/**
 * Fills the extras for opening one belrenia item: the source label, the id as a string, and the
 * whole item as a Serializable.
 */
class ActivityItemExtras(private val item: ActivityResponseItem) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "BelreNia List")
        bundle.putString("activityId", item.id.toString())
        bundle.putSerializable("activityListItem", item)

    }

}
