/*
 * Runs the coach query twice, putting one result into the UI state with isLoading cleared and the
 * other into the coach list.
 */
package yt

import kotlinx.coroutines.flow.update
import level.game.feature_mind.presentation.viewmodels.CoachListViewModel

suspend fun loadCoaches(viewModel: CoachListViewModel, query: String) {
    viewModel.mutableUiState.update {
        it.copy(
            coaches = viewModel.repository.getCoaches(
                query
            ),
            isLoading = false
        )
    }
    viewModel.mutableCoaches.value = viewModel.repository.getCoaches(
        query
    )
}
