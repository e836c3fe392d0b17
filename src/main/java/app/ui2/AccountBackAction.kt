/*
 * Back action for the account screen; invoking it hands off to the activity's onBackPressed.
 */
package app.ui2

import level.game.view.activity.myData.MyAccountActivity

class AccountBackAction(
    val activity: MyAccountActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onBackPressed()
    }
}
