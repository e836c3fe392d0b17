/*
 * Copies the details activity's list items and origin tag into a Bundle when it is called as a
 * function.
 */
package level.game.view.activity.wisdomStory

import android.os.Bundle

class WisdomStoryDetailsExtrasSetter(private val activity: WisdomStoryDetailsActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("activityListItem", activity.listItems)
        bundle.putString("imFrom", activity.imFrom)
    }
}
