/*
 * Passes a connectivity flag straight on to the details activity's updateLoginViews, together with
 * the activity itself. Both branches make the same call, with the flag's own value.
 */
package app.meditation2

import level.game.view.activity.meditation.MeditationDetailsActivity

class MeditationConnectionCallback(private val activity: MeditationDetailsActivity) : (Boolean) -> Unit {

    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            activity.updateLoginViews(activity, true)
        } else {
            activity.updateLoginViews(activity, false)
        }
    }
}
