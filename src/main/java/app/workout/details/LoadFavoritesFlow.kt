/*
 * Replaces favoritesState with the search results, retrying until no concurrent update intervenes.
 */
package app.workout.details

import feature.state.FavouriteScreenState
import level.game.feature_body.presentation.viewmodels.FavoritesViewModel

suspend fun FavoritesViewModel.loadFavorites(searchQuery: String) {
    var newState: FavouriteScreenState
    do {
        val currentState = favoritesState.value
        // Results are refetched on every retry, so the stored state matches the latest attempt.
        newState = FavouriteScreenState(repo.collectProgress(searchQuery))
    } while (!favoritesState.compareAndSet(currentState, newState))
}
