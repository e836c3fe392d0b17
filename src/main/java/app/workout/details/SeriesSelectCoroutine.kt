/*
 * Marks the UI as loading, then runs seriesFetchCoroutine in the given scope and suspends until
 * the fetch finishes.
 */
package app.workout.details

import feature.state.WorkoutSeriesAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel
import androidx.compose.runtime.MutableState

suspend fun seriesSelectCoroutine(
    coroutineScope: CoroutineScope,
    viewModel: WorkoutSeriesViewModel,
    authToken: String,
    contentIdState: MutableState<String>,
    event: WorkoutSeriesAction,
) {
        viewModel.uiState.update { currentState ->
            currentState.copy( isLoading = true)
        }
    val fetch=coroutineScope.async {
        seriesFetchCoroutine(viewModel,authToken,contentIdState,event)
    }
    // Awaiting the result means any exception thrown by the fetch surfaces to this caller.
    fetch.await()
}
