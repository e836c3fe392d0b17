/*
 * Writes the series activity's coachId into the bundle as a string under coachId.
 */
package app.wisdom.story

import android.os.Bundle
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

class PutCoachIdAction(
    private val activity: WisdomStorySeriesActivity
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("coachId", activity.coachId.toString())
    }
}
