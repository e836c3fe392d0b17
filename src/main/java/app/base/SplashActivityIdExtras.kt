/*
 * Adds imFrom sharableLink plus the splash screen's referral sender id, stored twice: once as
 * sharableContent and once as activityId.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashActivityIdExtras(private val activity: SplashActivity) : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "sharableLink")
        extras.putString("sharableContent", activity.referralSenderId)
        extras.putString("activityId", activity.referralSenderId)
    }
}
