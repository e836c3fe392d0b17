/*
 * Marks the launch as a sharable link and passes the settings screen's referralSenderId, read when
 * the bundle is filled.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SettingsActivity

class SettingsShareExtras(private val activity: SettingsActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "sharableLink")
        bundle.putString("sharableContent", activity.referralSenderId)
    }
}
