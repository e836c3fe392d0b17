package app.runnables

import level.game.view.activity.meditation.MeditationWaitingRoomActivity

/**
 * Scrolls the waiting-room chat to its last message; kind records which site posted it.
 */
class ScrollToBottomRunnable(private val activity: MeditationWaitingRoomActivity, val kind: Int) : Runnable {
    override fun run() {
        val count = activity.groupMeditationWaitingRoomChatAdapter.itemCount
        // Skipped on an empty chat, where count - 1 would be -1.
        if (count > 0) activity.meditationWaitingRoomBinding.chatRecycler.scrollToPosition(count - 1)
    }
}
