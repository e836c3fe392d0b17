/*
 * Puts the series activity's coachId into a Bundle under "coachId" as a string; if coachId is
 * null, toString writes the text "null".
 */
package app.meditation2

import android.os.Bundle
import level.game.view.activity.meditation.SeriesListActivity

class CoachTaskCallback(private val activity: SeriesListActivity) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString("coachId", activity.coachId.toString())
    }
}
