/*
 * Shows the workout search screen. The view model's filter state, workout list and query state are
 * collected as Compose State. Those State holders themselves, not their values, are passed to
 * SearchScreenContent with the view model, activity and context. Values are therefore read inside
 * SearchScreenContent, so updates recompose that content.
 */
package level.game.feature_body.presentation.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bodybase.SearchBaseActivity
import level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel

class SearchActivity : SearchBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // LocalContext can only be read during composition, so it is taken here inside
            // setContent.
            val context = LocalContext.current
            val viewModel = hiltViewModel<SearchWorkoutViewModel>()
            val searchState = viewModel.filterState.collectAsStateWithLifecycle()
            val workoutList = viewModel.workouts.collectAsStateWithLifecycle()
            // Unlike the two flows above, collectAsState keeps collecting while the activity is
            // stopped, as long as the composition is alive.
            val isLoading = viewModel.queryState.collectAsState()

            Surface(
                modifier = Modifier,
                color = MaterialTheme.colorScheme.background
            ) {
                // The view model is passed as well, so the screen can send events back to the same
                // instance whose flows it reads.
                SearchScreenContent(
                    activity = this@SearchActivity,
                    searchState = searchState,
                    results = workoutList,
                    loading = isLoading,
                    viewModel = viewModel,
                    context = context
                )
            }
        }
    }
}
