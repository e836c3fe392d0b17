/*
 * Bundle filler that marks a sharable-link launch and passes the settings referral sender id as
 * the shared content.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SettingsActivity

class SettingsLinkClearExtras(private val activity: SettingsActivity) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "sharableLink")
        b.putString("sharableContent", activity.referralSenderId)
    }
}
