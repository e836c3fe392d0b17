/*
 * Copies the details activity's listItems and imFrom into a bundle under activityListItem and
 * imFrom.
 */
package app.wisdom.story

import android.os.Bundle
import level.game.view.activity.wisdomStory.WisdomStoryDetailsActivity

class PutDetailsBundleAction(
    private val activity: WisdomStoryDetailsActivity
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("activityListItem", activity.listItems)
        bundle.putString("imFrom", activity.imFrom)
    }
}
