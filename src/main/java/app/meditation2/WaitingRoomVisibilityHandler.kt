/*
 * Receives a Void result, hides the loader only for a host who arrived from MeditationActivity,
 * then subscribes to room users in every case.
 */
package app.meditation2

import android.view.View
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class WaitingRoomVisibilityHandler(
    private val activity: MeditationWaitingRoomActivity
) : Function1<Void?, Unit> {
    override fun invoke(unused: Void?) {
        val activity = activity
        if (activity.hostUserId == activity.userId && activity.imFrom == "MeditationActivity") {
            activity.layoutLoaderBinding.root.visibility = View.GONE
        }
        activity.subscribeToRoomUsers()
    }
}
