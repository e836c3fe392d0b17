/*
 * Bundle filler for joining a group meditation from splash. It passes the pending session as the
 * room, the pending user as the host, and a new-user type.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashGroupClearExtras(private val activity: SplashActivity) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("roomId", activity.pendingSessionId)
        b.putString("hostUserId", activity.pendingUserId)
        b.putString("userType", "GroupMeditationNewUser")
    }
}
