/*
 * Shows loading, fetches the activities with the JWT token, replaces pendingDownloads with them
 * and checks each one's download status, then fills the state from their completed flags. Any
 * non-success result counts as an empty list, so loading still ends.
 */
package app.workout.details

import android.content.Context
import app.data.model.ResourceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel

/**
 * Loads the episodes of a series into the view model's list, marks which are already on disk, and
 * points the screen at the first episode not yet completed.
 */
class SeriesDataFetchCoroutine(
    private val viewModel: WorkoutSeriesViewModel,
    private val context: Context,
    private val userId: String,
    private val seriesId: String,
    private val jwtToken: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isLoading = true) }
        val resource = viewModel.bodyRepository.getActivities("auth $jwtToken")
        val items = if (resource.status == ResourceStatus.SUCCESS) resource.data.orEmpty() else emptyList()
        viewModel.pendingDownloads.clear()
        viewModel.pendingDownloads.addAll(items)
        items.forEach { WorkoutSeriesViewModel.updateDownloadStatus(viewModel, it, context) }
        val completed = items.count { it.completed }
        // With 4 items of which 3 are completed, next is the first uncompleted item, the series is
        // not completed and the percent is 0.75, a fraction rather than 0 to 100. When all are
        // completed, next falls back to the first item. An empty list gives null, false and 0.
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                nextWorkoutToBePlayed = items.firstOrNull { item -> !item.completed } ?: items.firstOrNull(),
                isSeriesCompleted = items.isNotEmpty() && completed == items.size,
                seriesCompletedPercent = if (items.isEmpty()) 0f else completed.toFloat() / items.size,
            )
        }
    }
}
