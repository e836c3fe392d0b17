package level.game.feature_body.presentation.viewmodels

import androidx.lifecycle.ViewModel
import app.repository.LevelApi as BodyWorkoutRepo
import kotlinx.coroutines.flow.MutableStateFlow
import feature.state.FavouriteScreenState

/**
 * Holds the favourites screen state, starting from the default state.
 */
class FavoritesViewModel(val repo: BodyWorkoutRepo) : ViewModel() {

    private val _favoritesState = MutableStateFlow(FavouriteScreenState())
}
