/*
 * Logs a Setting click with source Side Menu through trackButtonClick, then opens SettingsActivity
 * with imFrom set to Side Menu.
 */
package app.base

import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.SettingsActivity

class SideMenuSettingAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        val a = activity
        a.trackButtonClick("Setting", "Side Menu", "")
        a.startActivityWithExtras(SettingsActivity::class.java) {
            putString("imFrom", "Side Menu")
        }
    }
}
