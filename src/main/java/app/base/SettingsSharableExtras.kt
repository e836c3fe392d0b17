/*
 * Bundle filler that tags a sharable-link origin and passes the settings screen's referral sender
 * id as content.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SettingsActivity

class SettingsSharableExtras(private val activity: SettingsActivity) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "sharableLink")
        b.putString("sharableContent", activity.referralSenderId)
    }
}
