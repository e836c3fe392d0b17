/*
 * Puts an ActivityResponseItem list and the activity's fromScreen into a Bundle when invoked.
 */
package level.game.view.activity.wisdomStory

import android.os.Bundle
import level.game.model.ActivityResponseItem

internal class MeditationItemExtrasDownload(
    private val ref: ArrayList<ActivityResponseItem>,
    private val activity:  WisdomStorySeriesActivity
) :
    Function1<Bundle, Unit> {
    override operator fun invoke(bundle: Bundle) {
        bundle.putSerializable("activityListItem", ref)
        // fromScreen is read at invoke time, not construction, so a later change to it is picked
        // up.
        bundle.putString("imFrom",  activity.fromScreen)
    }
}
