/*
 * Opens the series detail screen for a search result, handing over the whole item as a
 * serializable "ActivityResponseItem" extra. Unlike the favourites path, it sets no "imFrom"
 * origin.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent
import android.os.Bundle
import level.game.model.ActivityResponseItem

internal class SearchSeriesOpenAction(
    private val activity: SearchActivity,
) : (ActivityResponseItem) -> Unit {
    override fun invoke(item: ActivityResponseItem) {
        val intent = Intent(activity, WorkoutSeriesDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("ActivityResponseItem", item)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
