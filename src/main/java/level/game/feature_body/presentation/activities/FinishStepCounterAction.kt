/*
 * Function object that closes the step counter activity when invoked.
 */
package level.game.feature_body.presentation.activities

class FinishStepCounterAction(private val activity: StepCounterActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
