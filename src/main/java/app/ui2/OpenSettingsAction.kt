/*
 * Builds an action that opens settings from the profile screen and passes the "imFrom" tag from
 * settingsBundle.
 */
package app.ui2

import app.alerts.openActivity
import level.game.view.activity.SettingsActivity
import level.game.view.activity.myData.MyProfileActivity

fun openSettingsAction(activity: MyProfileActivity): () -> Unit = {
    openActivity(activity, SettingsActivity::class.java, settingsBundle)
}
