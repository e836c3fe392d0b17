/*
 * Exposes the tracking activity's back press as a no-argument callback.
 */
package steps

import level.game.stepCounter.StepsTrackingActivity

internal class BackPressAction( private val activity: StepsTrackingActivity): Function0<Unit> {
    override fun invoke() {
        activity.onBackPressed()
    }
}
