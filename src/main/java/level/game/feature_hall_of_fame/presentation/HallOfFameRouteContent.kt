/*
 * Composable body for the hall of fame route: it gets a Hilt view model, collects its state and
 * renders the main screen with the navigators and the event handler. When the destination sits in
 * a nested graph, the view model is scoped to the parent graph's entry so sibling routes can share
 * it.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class HallOfFameRouteContent(
    private val argResolver: NavController,
    private val onBack: () -> Unit
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val context = LocalContext.current

        // Share the ViewModel with the parent graph's entry when this route is nested in one
        val parentRoute = backStackEntry.destination.parent?.route
        val hallOfFameViewModel: HallOfFameViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            // Remembered per entry so the parent lookup is not repeated on every recomposition;
            // getBackStackEntry throws if that route is not on the back stack.
            val parentEntry = remember(backStackEntry) { argResolver.getBackStackEntry(parentRoute) }
            hiltViewModel(parentEntry)
        }

        // Collect state
        val hallOfFameState by hallOfFameViewModel.state.collectAsState()

        HallOfFameMainScreen(
            onBack,
            HallOfFameExtendedListNavigator(argResolver),
            hallOfFameViewModel::onEvents,
            hallOfFameState,
            HallOfFameProfileNavigator(hallOfFameViewModel, context, argResolver)
        )
    }
}
