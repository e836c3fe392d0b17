/*
 * Marks the launch as coming from a shared link and passes the splash activity's referralSenderId
 * as sharableContent.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashClearSharableExtras(private val activity: SplashActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.run { putString("imFrom", "sharableLink"); putString("sharableContent", activity.referralSenderId) }
    }
}
