package level.game.feature_hall_of_fame.presentation

/**
 * Passes Hall of Fame events to [HallOfFameViewModel.onEvents].
 */
internal class HallOfFameEventsReference2(private val viewModel: HallOfFameViewModel) : (HallOfFameEvent) -> Unit{
    override fun invoke(event: HallOfFameEvent) {
        // Every event goes straight to the view model, unfiltered.
        viewModel.onEvents(event)
    }
}
