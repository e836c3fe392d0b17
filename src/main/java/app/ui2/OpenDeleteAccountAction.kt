/*
 * Starts DeleteAccountActivity from the account screen through the shared startActivity helper.
 */
package app.ui2

import app.alerts.startActivity
import level.game.view.activity.myData.DeleteAccountActivity
import level.game.view.activity.myData.MyAccountActivity

class OpenDeleteAccountAction(
    val activity: MyAccountActivity
) : Function0<Unit> {
    override fun invoke() {
        startActivity(activity, DeleteAccountActivity::class.java)
    }
}
