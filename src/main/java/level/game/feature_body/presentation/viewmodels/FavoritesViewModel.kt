/*
 * Holds the favourites screen state as a flow that starts from a default FavouriteScreenState. The
 * favourites load runs in the view-model scope, so it is cancelled when the view model is cleared.
 */
package level.game.feature_body.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.workout.details.loadFavorites as fetchFavorites
import kotlinx.coroutines.launch
import app.repository.LevelApi as BodyWorkoutRepo
import kotlinx.coroutines.flow.MutableStateFlow
import feature.state.FavouriteScreenState

class FavoritesViewModel(val repo: BodyWorkoutRepo) : ViewModel() {

    private val _favoritesState = MutableStateFlow(FavouriteScreenState())
    val favoritesState: MutableStateFlow<FavouriteScreenState> = _favoritesState

    /** Reloads the favourite workouts for [searchQuery] from the server. */
    fun loadFavorites(searchQuery: String) {
        viewModelScope.launch { fetchFavorites(searchQuery) }
    }
}
