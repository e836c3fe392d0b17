/*
 * Callback that switches the start screen to its play controls.
 */
package app.belrenia

import level.game.view.activity.belreNia.BelreNiaStartActivity

class BelreNiaStartAction(
    private val activity: BelreNiaStartActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.showPlayControls()
    }
}
