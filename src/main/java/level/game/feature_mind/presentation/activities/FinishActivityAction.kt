/*
 * Callback that closes the given details activity when invoked.
 */
package level.game.feature_mind.presentation.activities

class FinishActivityAction(private val activity: BelreniaDetailsActivity) : Function0<Unit> {
    override operator fun invoke() {
        activity.finish()
    }
}
