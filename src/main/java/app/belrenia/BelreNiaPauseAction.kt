/*
 * Callback that switches the start screen to its pause controls.
 */
package app.belrenia

import level.game.view.activity.belreNia.BelreNiaStartActivity

class BelreNiaPauseAction(
    private val activity: BelreNiaStartActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.showPauseControls()
    }
}
