/*
 * Wires the search screen's callbacks to the activity and the view model. Navigation and payment
 * callbacks are small action objects, and each search input launches its work in the view model's
 * scope.
 */
package level.game.feature_body.presentation.activities

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import app.activity.share.WorkoutSearchScreen
import app.alerts.isUnlocked
import app.workout.details.SearchItem
import app.workout.details.loadWorkouts
import app.workout.details.onSearch
import app.workout.details.onSearchOptionChanged
import kotlinx.coroutines.launch
import level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager
import workouts.OpenPaymentPageAction

/**
 * The workout search screen: loads the free list once, then sends typed text and tapped
 * categories to the view model's search jobs.
 */
@Composable
fun SearchScreenContent(
    activity: SearchActivity,
    searchState: State<SearchItem>,
    results: State<List<ActivityResponseItem>>,
    loading: State<SearchItem>,
    viewModel: SearchWorkoutViewModel,
    context: Context,
) {
    // Keyed on the view model, so the load runs on first composition and again only if a different
    // view model is passed.
    LaunchedEffect(viewModel) { loadWorkouts(viewModel, context) }
    // Computed once per context from the stored login's premium_till, so a change to it during the
    // screen's life shows only when the context changes.
    val isPremium = remember(context) {
        isUnlocked(SharePreferenceManager.getInstance(context).getUserLogin()?.firstOrNull()?.premium_till.toString())
    }
    // Action objects are remembered per activity or context, so recompositions pass the same
    // instances. Searches launch in viewModelScope, one job per keystroke or option tap, and
    // outlive this composition.
    WorkoutSearchScreen(
        searchedWorkouts = results.value,
        navigateToWorkoutSeries = remember(activity) { SearchSeriesOpenAction(activity) },
        navigateToWorkoutDetails = remember(activity) { SearchDetailOpenAction(activity) },
        flags = isPremium,
        goToPaymentPage = remember(context) { OpenPaymentPageAction(context) },
        onOptionSelected = { option -> viewModel.viewModelScope.launch { onSearchOptionChanged(viewModel, context, option) } },
        searchText = loading.value.searchText,
        onSearchTextChanged = { text -> viewModel.viewModelScope.launch { onSearch(viewModel, context, text) } },
        onBack = { activity.finish() },
    )
}
