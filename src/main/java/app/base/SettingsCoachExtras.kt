/*
 * Puts the settings screen's referral sender id under coachId and marks the launch as coming from
 * a sharable link.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SettingsActivity

class SettingsCoachExtras(private val activity: SettingsActivity) : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("coachId", activity.referralSenderId)
        extras.putString("imFrom", "sharableLink")
    }
}
