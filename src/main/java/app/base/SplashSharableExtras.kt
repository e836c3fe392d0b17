/*
 * Writes imFrom as sharableLink and copies the splash screen's referral sender id into
 * sharableContent for the launched screen.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashSharableExtras(private val activity: SplashActivity) : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "sharableLink")
        extras.putString("sharableContent", activity.referralSenderId)
    }
}
