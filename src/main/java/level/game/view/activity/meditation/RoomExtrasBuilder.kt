/*
 * Fills a Bundle with the current room and meditation details read from the waiting-room activity.
 */
package level.game.view.activity.meditation

import android.os.Bundle

class RoomExtrasBuilder(
    private val activity: MeditationWaitingRoomActivity
) : (Bundle) -> Unit {
    /**
     * Runs with the activity as receiver, so each value is read from its fields when invoked, not
     * when built.
     */
    override fun invoke(b: Bundle) {
        activity.run {
            b.apply {
                putString("title", meditationTitle)
                putString("url", url)
                putString("time", time)
                putString("imFrom", "Group Meditation")
                putString("roomId", roomId)
                putString("userId", userId)
                putInt("xpPoints", xpPoints)
                putString("meditationId", meditationId)
                putBoolean("isHost", isHost)
                // The caller's imFrom travels as "userType", since "imFrom" is fixed to "Group
                // Meditation".
                putString(
                    "userType", imFrom
                )
            }
        }
    }
}
