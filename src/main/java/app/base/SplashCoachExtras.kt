/*
 * Bundle filler that passes the splash screen's referral sender id as the coach id.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashCoachExtras(private val activity: SplashActivity) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("coachId", activity.referralSenderId)
    }
}
