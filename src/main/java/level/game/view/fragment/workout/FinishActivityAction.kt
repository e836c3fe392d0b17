/*
 * Callback that closes the WorkoutBodyActivity it was built with.
 */
package level.game.view.fragment.workout

class FinishActivityAction(private val activity: WorkoutBodyActivity) : Function0<Unit> {
    override fun invoke() = activity.finish()
}
