/*
 * Prepares link-open extras: imFrom set to sharableLink and sharableContent holding the splash
 * screen's referral sender id.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashSharableLinkOpener(private val activity: SplashActivity) : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "sharableLink")
        extras.putString("sharableContent", activity.referralSenderId)
    }
}
