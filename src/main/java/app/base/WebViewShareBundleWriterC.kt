/*
 * Fills imFrom with sharableLink and sharableContent with the referralSenderId that
 * WebViewActivity currently holds.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.WebViewActivity

class WebViewShareBundleWriterC(private val activity: WebViewActivity) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "sharableLink")
        bundle.putString(
            "sharableContent",
            activity.referralSenderId
        )
    }
}
