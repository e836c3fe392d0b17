/*
 * Bundle filler that sends the pending session id as the room, the pending user id as the host,
 * and the group-meditation new-user type.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashGroupMeditationExtras(private val activity: SplashActivity) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("roomId", activity.pendingSessionId)
        b.putString("hostUserId", activity.pendingUserId)
        b.putString("userType", "GroupMeditationNewUser")
    }
}
