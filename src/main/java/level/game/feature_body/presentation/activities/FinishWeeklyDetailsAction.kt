/*
 * Function object that closes the weekly step details activity when invoked.
 */
package level.game.feature_body.presentation.activities

class FinishWeeklyDetailsAction(private val activity: StepWeeklyDetailsActvity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
