/*
 * Opens MyAccountActivity from the home activity with extras marking the side menu as the source.
 */
package app.base

import level.game.view.activity.HomeActivity
import level.game.view.activity.myData.MyAccountActivity
import app.alerts.startActivityWithExtras

class MyAccountAccountNavigator(private val activity: HomeActivity) : Function0<Unit>{
    override fun invoke() {
        startActivityWithExtras(activity, MyAccountActivity::class.java, SideMenuAccountExtras)
    }
}
