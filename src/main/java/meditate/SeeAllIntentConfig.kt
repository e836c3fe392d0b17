package meditate

import android.os.Bundle
import level.game.model.ActivityResponseItem

/** Extras for the See All screen opened from the Mind tab. */
class SeeAllIntentConfig(private val listItem: ArrayList<ActivityResponseItem>) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Mind")
        // Uses the same "activityListItem" key that the Mind search extras use for meditations.
        bundle.putSerializable("activityListItem", listItem)
    }
}
