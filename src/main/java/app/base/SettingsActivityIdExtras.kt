/*
 * Bundle filler for a sharable-link launch from settings. It sends the referral sender id as both
 * the sharable content and the activity id.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SettingsActivity

class SettingsActivityIdExtras(private val activity: SettingsActivity) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "sharableLink")
        b.putString("sharableContent", activity.referralSenderId)
        b.putString("activityId", activity.referralSenderId)
    }
}
