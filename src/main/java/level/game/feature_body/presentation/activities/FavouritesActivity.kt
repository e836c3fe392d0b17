/*
 * Shows the favourite workouts screen. The screen gets the Hilt view model's favourites state and
 * callbacks for loading, opening a workout or series, and going back.
 */
package level.game.feature_body.presentation.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bodybase.FavouritesBaseActivity
import level.game.feature_body.presentation.viewmodels.FavoritesViewModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import app.activity.share.FavouriteWorkoutScreen

class FavouritesActivity : FavouritesBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // hiltViewModel scopes the instance to this activity, so recompositions and
            // configuration changes reuse the same view model.
            val viewModel = hiltViewModel<FavoritesViewModel>()
            // Collection pauses while the activity is below STARTED; reading state.value below
            // makes the Surface recompose on each new value.
            val state = viewModel.favoritesState.collectAsStateWithLifecycle()
            Surface(
                modifier = Modifier
                    .fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                // remember(this) keeps each callback object across recompositions, rebuilding it
                // only if the activity key changes; back simply finishes the activity.
                FavouriteWorkoutScreen(
                    "1", state = state.value, onLoadData = LoadFavoritesRef(viewModel),
                    onOpenWorkout = remember(this) { OpenFavouriteWorkoutAction(this) },
                    onOpenSeries = remember(this) { FavouriteSeriesOpenAction(this) },
                    onBack = remember(this) { { finish() } },
                )
            }
        }
    }
}
