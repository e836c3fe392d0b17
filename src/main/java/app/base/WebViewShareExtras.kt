/*
 * Marks the launch as a sharable link and passes the web view screen's current referralSenderId as
 * content.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.WebViewActivity

class WebViewShareExtras(private val activity: WebViewActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "sharableLink")
        bundle.putString("sharableContent", activity.referralSenderId)
    }
}
