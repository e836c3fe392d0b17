/*
 * Wraps a StepCounterActivity so that calling this function finishes it.
 */
package level.game.feature_body.presentation.activities

class FinishStepCounterAction2(private val activity: StepCounterActivity) : Function0<Unit> {
    override fun invoke() = activity.finish()
}
