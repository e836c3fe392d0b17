/*
 * Draws one user's hall of fame profile from the shared view model's state. It feeds back
 * navigation and the appreciate and unappreciate taps to the route content.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class HallOfFameProfileComposable(private val navController: NavController) {
    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        // Share the view model of the parent graph when there is one
        val parentRoute = navBackStackEntry.destination.parent?.route
        val viewModel: HallOfFameViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(navBackStackEntry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel(parentEntry)
        }
        // The State holder is kept, not unwrapped, so the click actions read the uuid at tap time.
        val state = viewModel.state.collectAsState()
        val context = LocalContext.current
        val value = state.value
        // The count and the flag are read during composition, so a state change causes a
        // recomposition that updates them.
        val appreciationCount = state.value.usersAppreciationCount
        val isAppreciated = state.value.isUserAppreciatedByCurrentUser
        HallOfFameRoute(
            value,
            NavigateBackAction2(navController),
            isAppreciated,
            appreciationCount,
            AppreciateUserClickAction(viewModel, context, state),
            UnAppreciateClickAction(viewModel, context, state)
        )
    }
}
