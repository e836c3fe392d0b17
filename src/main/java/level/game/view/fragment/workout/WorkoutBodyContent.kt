/*
 * Draws the body-workout screen inside a BoxWithConstraints. While the screen state reports
 * loading it shows a banner, and otherwise it shows WorkoutScreen with that state, the current
 * search text and a set of callbacks. Most callbacks either start another activity from the host
 * activity or forward to the section or search view model. A search coroutine is started once,
 * when this content first enters composition.
 */
package level.game.view.fragment.workout

import app.alerts.startActivityWithExtras
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.workout.details.SearchItem
import level.game.feature_body.presentation.activities.DownloadsActivity
import level.game.feature_body.presentation.activities.FavouritesActivity
import level.game.feature_body.presentation.activities.StepCounterActivity
import level.game.feature_body.presentation.activities.WorkoutSeriesDetailActivity
import level.game.feature_body.presentation.viewmodels.BodySectionViewModel
import level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel
import level.game.view.activity.SearchActivity
import app.activity.share.Banner
import app.activity.share.WorkoutScreen
import feature.state.BodyScreenState

/**
 * Content of [WorkoutBodyActivity] inside its BoxWithConstraints. Shows a banner while [uiState] is loading, then the [WorkoutScreen].
 */
@Composable
fun BoxWithConstraintsScope.WorkoutBodyContent(
    sectionModel: BodySectionViewModel,
    activity: WorkoutBodyActivity,
    searchModel: SearchWorkoutViewModel,
    context: Context,
    uiState: State<BodyScreenState>,
    queryState: State<SearchItem>,
) {
    // The Unit key starts the effect only on the first composition and does not restart it on
    // recomposition; Compose cancels it when this content leaves composition.
    LaunchedEffect(Unit) { SearchWorkoutCoroutine(searchModel, context).run() }
    // Reading uiState.value here subscribes this composable to the state, so a change in isLoading
    // recomposes it and switches between the banner and the screen.
    if (uiState.value.isLoading) {
        Banner()
    } else {
        // The state and the search text are passed by position between named arguments, so their
        // places in the list must not move. A series click puts the clicked item in a Bundle under
        // the key ActivityResponseItem and sets the extra imFrom to Body before the detail
        // activity starts.
        WorkoutScreen(
            goToTagsSearchActivity = { query ->
                startActivityWithExtras(activity, SearchActivity::class.java, BodyWorkoutExtras(query))
            },
            uiState.value,
            navigateToFavorites = {
                activity.startActivity(Intent(activity, FavouritesActivity::class.java))
            },
            navigateToDownloads = {
                activity.startActivity(Intent(activity, DownloadsActivity::class.java))
            },
            navigateToSteps = {
                activity.startActivity(Intent(activity, StepCounterActivity::class.java))
            },
            loadWorkouts = LoadWorkoutsReference(sectionModel),
            experienceChanged = UpdateListAfterExperienceReference(sectionModel),
            onClickToNavigateSeries = {
                val intent = Intent(activity, WorkoutSeriesDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("ActivityResponseItem", it)
                intent.putExtras(bundle)
                intent.putExtra("imFrom", "Body")
                activity.startActivity(intent)
            },
            onClickToNavigate = OpenWorkoutDetailAction(activity),
            onSearchStateActive = SearchStateChangedReference(sectionModel),
            goToSeeAll = OpenSeeAllAction(activity),
            navigateToPaymentPage = OpenPaymentAction(activity),
            queryState.value.searchText,
            onSearch = SearchWorkoutAction(searchModel, context),
            goToSearchActivity = OpenSearchAction(activity),
            onBack = FinishActivityAction(activity),
        )
    }
}
