/*
 * Waits two seconds, then collects the connection manager's status flow for as long as the scope
 * lives, setting isNetworkAvailable true only for the Available status and false for every other
 * one.
 */
package app.workout.details

import app.widget.WidgetStatusProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel

/**
 * After two seconds, follows network availability into the series screen state.
 */
class DelayedStatusObserver(private val viewModel: WorkoutSeriesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
        viewModel.networkConnectionManager.getStatus().collect { status ->
            viewModel.uiState.update { it.copy(isNetworkAvailable = status == WidgetStatusProvider.WidgetStatus.Available) }
        }
    }
}
