/*
 * Fills group meditation extras: pendingText as roomId, pendingLabel as hostUserId, and the user
 * type GroupMeditationNewUser.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.WebViewActivity

class WebViewGroupMeditationExtras(private val activity: WebViewActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.run { putString("roomId", activity.pendingText); putString("hostUserId", activity.pendingLabel); putString("userType", "GroupMeditationNewUser") }
    }
}
