/*
 * Callback that asks the start screen to show its exit dialog.
 */
package app.belrenia

import level.game.view.activity.belreNia.BelreNiaStartActivity

class BelreNiaStopAction(
    private val activity: BelreNiaStartActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.showExitDialog()
    }
}
