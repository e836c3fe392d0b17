/*
 * Passes the web view activity's referralSenderId as the coachId extra.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.WebViewActivity

class WebViewCoachIdExtras(private val activity: WebViewActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("coachId", activity.referralSenderId)
    }
}
