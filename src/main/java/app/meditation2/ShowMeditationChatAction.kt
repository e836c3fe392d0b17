/*
 * Switches the waiting room screen into chat mode by hiding the chat entry and waiting room
 * layouts and showing the chat layout. It then records a Meditation Chat Room page visit under
 * Meditation Waiting Room.
 */
package app.meditation2

import android.view.View
import level.game.compose_utils.trackPageVisit
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class ShowMeditationChatAction(private val activity: MeditationWaitingRoomActivity) : Function0<Unit> {
    override fun invoke() {
        activity.meditationWaitingRoomBinding.chatEntryLayout.visibility = View.GONE
        activity.meditationWaitingRoomBinding.waitingRoomLayout.visibility = View.GONE
        activity.meditationWaitingRoomBinding.chatLayout.visibility = View.VISIBLE
        "Meditation Waiting Room".also { program -> trackPageVisit("Meditation Chat Room", program) }
    }
}
