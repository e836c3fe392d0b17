/*
 * Puts the web view's pendingText and pendingLabel into the roomId and hostUserId extras, with the
 * user type GroupMeditationNewUser.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.WebViewActivity

class WebViewGroupUserExtras(private val activity: WebViewActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.run { putString("roomId", activity.pendingText); putString("hostUserId", activity.pendingLabel); putString("userType", "GroupMeditationNewUser") }
    }
}
