/*
 * Leaves waiting room chat mode by showing the waiting room layout, hiding the chat layout and
 * passing the chat back button to hideKeyboard.
 */
package app.meditation2

import android.view.View
import app.alerts.hideKeyboard
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class ShowChatViewAction(private val activity: MeditationWaitingRoomActivity) : Function0<Unit> {
    override fun invoke() {
        activity.meditationWaitingRoomBinding.waitingRoomLayout.visibility = View.VISIBLE
        activity.meditationWaitingRoomBinding.chatLayout.visibility = View.GONE
        hideKeyboard(activity.meditationWaitingRoomBinding.imgBackButtonChat, activity)
    }
}
