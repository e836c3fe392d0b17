/*
 * Sets imFrom to sharableLink and puts WebViewActivity's referralSenderId under both
 * sharableContent and activityId, so the two keys carry the same value.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.WebViewActivity

class WebViewActivityIdBundleWriter(private val activity: WebViewActivity) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "sharableLink")
        bundle.putString(
            "sharableContent",
            activity.referralSenderId
        )
        bundle.putString(
            "activityId",
            activity.referralSenderId
        )
    }
}
