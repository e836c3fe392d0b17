/*
 * Builds an action that only runs the profile activity's handleBackNavigation.
 */
package app.ui2

import level.game.view.activity.myData.MyProfileActivity

fun profileRefreshAction(activity: MyProfileActivity): () -> Unit = {
    activity.handleBackNavigation()
}
