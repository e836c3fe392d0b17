/*
 * A function object handed where an (ActivityResponseItem) -> Unit callback is expected; each call
 * starts WorkoutSeriesDetailActivity for the tapped item.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent
import android.os.Bundle
import level.game.model.ActivityResponseItem

/**
 * Opens series details from the favourites list, recording Favourites as the source.
 */
internal class FavouriteSeriesOpenAction(
    private val activity: FavouritesActivity,
) : (ActivityResponseItem) -> Unit {
    override fun invoke(item: ActivityResponseItem) {
        val intent = Intent(activity, WorkoutSeriesDetailActivity::class.java)
        val bundle = Bundle()
        intent.putExtra("imFrom", "Favourites")
        // putSerializable requires ActivityResponseItem to be Serializable; the item travels under
        // the "ActivityResponseItem" key.
        bundle.putSerializable("ActivityResponseItem", item)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
