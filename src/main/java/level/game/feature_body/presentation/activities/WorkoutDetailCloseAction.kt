/*
 * Closes the workout detail screen by finishing its activity.
 */
package level.game.feature_body.presentation.activities

internal class WorkoutDetailCloseAction(
    private val activity: WorkoutDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
