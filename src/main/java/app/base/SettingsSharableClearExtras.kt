/*
 * Bundle filler for settings launches that sets the sharable-link origin and carries
 * referralSenderId as the sharable content.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SettingsActivity

class SettingsSharableClearExtras(private val activity: SettingsActivity) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "sharableLink")
        b.putString("sharableContent", activity.referralSenderId)
    }
}
