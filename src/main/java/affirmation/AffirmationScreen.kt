package affirmation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import affirmation.ui.AffirmationNavGraphBuilder
import app.navigation.AppScreen
import level.game.feature_affirmations.presentation.states.AffirmationEvents
import level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel

/**
 * The affirmation feature: hosts the routes of AffirmationNavGraphBuilder, starting at the main
 * screen, with the activity's AffirmationViewModel. `from` is the page that opened it.
 */
@Composable
fun AffirmationScreen(from: String) {
    // The context is cast to Activity for the nav graph, so this screen must be composed directly
    // in an activity's content; a wrapped context makes the cast throw.
    val context = LocalContext.current
    val viewModel = hiltViewModel<AffirmationViewModel>()
    val navController = rememberNavController()
    val screenState = viewModel.audioState.collectAsState()
    val statusState = viewModel.statusState.collectAsState()
    val affirmation = viewModel.currentAffirmation.collectAsState()
    val category = viewModel.currentCategory.collectAsState()
    val categories = viewModel.categories.collectAsState()
    // The user and the affirmations load once, when the screen opens.
    LaunchedEffect(from) { viewModel.onEvent(AffirmationEvents.LoadUser(context)) }
    // Every route shares this one view model and these State holders, so reading .value inside a
    // route recomposes it when the flow emits; affirmation.value is only the value at this
    // composition.
    NavHost(
        navController = navController,
        startDestination = AppScreen.MainScreen.route,
        builder = AffirmationNavGraphBuilder(
            viewModel, screenState, navController, context as Activity, statusState,
            affirmation, category, affirmation.value, categories, context
        )
    )
}
