package app.workout.details

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel

/**
 * Keeps the series screen's downloaded-items count in step with the stored downloads.
 */
class SeriesCountObserver(private val viewModel: WorkoutSeriesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each new downloads list replaces the count with its size, until the scope is cancelled.
        viewModel.bodyRepository.getMyDownloads().asFlow().collect { list ->
            viewModel.uiState.update { it.copy(downloadedItems = list.size) }
        }
    }
}
