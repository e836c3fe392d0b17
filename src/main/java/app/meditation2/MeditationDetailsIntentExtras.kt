/*
 * Copies the details activity's listItems and sourceScreen into a Bundle under "activityListItem"
 * and "imFrom". Both are read when invoke runs, not when the object is built.
 */
package app.meditation2

import android.os.Bundle
import level.game.view.activity.meditation.MeditationDetailsActivity

class MeditationDetailsIntentExtras(private val activity: MeditationDetailsActivity) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("activityListItem", activity.listItems)
        bundle.putString("imFrom", activity.sourceScreen)
    }
}
