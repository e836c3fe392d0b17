/*
 * Closes the hall of fame activity when invoked.
 */
package level.game.feature_hall_of_fame.presentation

internal class FinishActivityAction(private val activity: HallOfFameActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
