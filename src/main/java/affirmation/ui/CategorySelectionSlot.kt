/*
 * Wires the view model, navigation and activity into AffirmationScreen. It unwraps each State
 * here, so this slot recomposes when any of them changes.
 */
package affirmation.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel
import level.game.feature_affirmations.presentation.states.AffirmationAudioState
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent
import level.game.feature_affirmations.presentation.states.AffirmationStatusState

@Composable
@PublishedApi
internal fun CategorySelectionSlot(viewModel: AffirmationViewModel, uiState: State<AffirmationStatusState>, navController: NavController, categoryState: State<AffirmationAudioState>, titleText: State<String>, imageUrl: State<String>, categoryName: String, activity: Activity) {
    val status = uiState.value;
    val titleContent = { viewModel.onEvent(AffirmationEvent.OpenAddCategoryEvent); };
    // Back pops the navigation stack, and events go straight to the view model. The category
    // button navigates to the route named by categoryName, and the home action opens the home
    // activity from this activity.
    AffirmationScreen(
        screenState = categoryState.value,
        currentAffirmation = titleText.value,
        state = status,
        currentCategory = imageUrl.value,
        onBack = { navController.popBackStack() },
        events = { viewModel.onEvent(it) },
        goToHomePage = NavigateHomeAction(activity),
        onNavigateToCategoryScreen = { navController.navigate(categoryName) }
    );
}
