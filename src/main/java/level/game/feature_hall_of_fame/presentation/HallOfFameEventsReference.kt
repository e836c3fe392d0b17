/*
 * Adapts the view model's onEvents into a plain (HallOfFameEvent) -> Unit function that forwards
 * each event unchanged.
 */
package level.game.feature_hall_of_fame.presentation

@Suppress("unused")
internal class HallOfFameEventsReference(private val model: HallOfFameViewModel) : (HallOfFameEvent) -> Unit {
    override fun invoke(event: HallOfFameEvent) {
        model.onEvents(event)
    }
}
