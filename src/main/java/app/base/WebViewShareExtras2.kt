/*
 * Marks the launch as coming from a shared link and passes the web view activity's
 * referralSenderId as sharableContent.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.WebViewActivity

class WebViewShareExtras2(private val activity: WebViewActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.run { putString("imFrom", "sharableLink"); putString("sharableContent", activity.referralSenderId) }
    }
}
