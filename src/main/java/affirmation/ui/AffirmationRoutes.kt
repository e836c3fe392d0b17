/*
 * Glues AffirmationViewModel to three affirmation screens for the nav graph. Each route reads the
 * current value of the State objects it is given, so a new state value recomposes the route with
 * fresh data. Each route also turns the screen's callbacks into NavHostController calls or
 * activity actions. The main route finishes the activity on back, while the audio and video routes
 * pop the back stack and use NavigateHomeAction to go home.
 */
package affirmation.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.navigation.AppScreen
import level.game.feature_affirmations.presentation.states.AffirmationAudioState
import level.game.feature_affirmations.presentation.states.AffirmationStatusState
import level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel

/**
 * The routes of AffirmationNavGraphBuilder: each hands the view model's state and events to its
 * screen and turns the screen's callbacks into navigation.
 */
@Composable
fun AffirmationRouteContent(
    viewModel: AffirmationViewModel,
    screenState: State<AffirmationAudioState>,
    navController: NavHostController,
    activity: Activity
) {
    // The video button's handler combines a navigate call with a second AffirmationEventFunction
    // over the same view model. Back finishes the whole activity instead of popping the stack.
    AffirmationScreen(
        events = AffirmationEventFunction(viewModel),
        state = screenState.value,
        onNavigateToAffirmationVideo = EventEmitterWithCallback(
            { navController.navigate(AppScreen.AffirmationsVideoScreen.route) }, AffirmationEventFunction(viewModel)),
        onNavigateToAffirmationAudio = { navController.navigate(AppScreen.AffirmationsAudioScreen.route) },
        goBack = { activity.finish() }
    )
}

/** The video route: camera preview while the affirmation is read aloud. */
@Composable
fun AffirmationAudioContentRoute(
    viewModel: AffirmationViewModel,
    categoryScreenState: State<AffirmationStatusState>,
    navController: NavHostController,
    screenState: State<AffirmationAudioState>,
    affirmationState: State<String>,
    categoryState: State<String>,
    currentAffirmation: String,
    activity: Activity
) {
    // An empty affirmation in state falls back to the currentAffirmation argument. For example,
    // state "" and argument "Be calm" shows "Be calm"; state "Smile" shows "Smile".
    AffirmationScreen(
        state = categoryScreenState.value,
        events = AffirmationEventHandlerRef(viewModel),
        onBack = { navController.popBackStack() },
        screenState = screenState.value,
        currentAffirmation = affirmationState.value.ifEmpty { currentAffirmation },
        currentCategory = categoryState.value,
        onNavigateToCategoryScreen = { navController.navigate(AppScreen.AffirmationsCategorySelectionScreen.route) },
        goToHomePage = NavigateHomeAction(activity)
    )
}

/** The audio route: the affirmation read aloud without the camera. */
@Composable
fun AffirmationAudioRoute(
    viewModel: AffirmationViewModel,
    affirmationState: State<String>,
    screenState: State<AffirmationAudioState>,
    navController: NavHostController,
    categoryState: State<String>,
    categoryScreenState: State<AffirmationStatusState>,
    activity: Activity
) {
    // Unlike the video route, this route uses the affirmation state as it is, with no fallback.
    // The permission state comes from the same status state that the video route calls
    // categoryScreenState.
    AffirmationScreen(
        currentAffirmation = affirmationState.value,
        events = AffirmationEventHandler(viewModel),
        screenState = screenState.value,
        onNavigateToCategoryScreen = { navController.navigate(AppScreen.AffirmationsCategorySelectionScreen.route) },
        currentCategory = categoryState.value,
        permissionState = categoryScreenState.value,
        onBack = { navController.popBackStack() },
        goToHomePage = NavigateHomeAction(activity)
    )
}
