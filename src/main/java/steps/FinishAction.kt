/*
 * Exposes finishing the history activity as a no-argument callback.
 */
package steps

import level.game.stepCounter.StepsTrackingHistoryActivity

internal class FinishAction(private val activity : StepsTrackingHistoryActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }

}
