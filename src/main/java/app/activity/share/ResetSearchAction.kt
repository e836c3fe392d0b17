package app.activity.share

import feature.state.WorkoutDetailsIntent

/**
 * Sends the reset intent to [onFilterSelected].
 */
internal class ResetSearchAction(
    private val onFilterSelected: (feature.state.WorkoutDetailsIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Always closes the download-limit dialog; it carries no state of its own.
        onFilterSelected(feature.state.WorkoutDetailsIntent.CloseDownloadLimitDialog)
    }
}
