package app.activity.share

import feature.state.WorkoutDetailsIntent

/**
 * Sends the reset intent to [onFilterSelected].
 */
internal class ResetSearchAction(
    private val onFilterSelected: (feature.state.WorkoutDetailsIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Always sends Reset; it carries no state of its own.
        onFilterSelected(feature.state.WorkoutDetailsIntent.Reset)
    }
}
