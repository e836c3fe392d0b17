/*
 * Draws the extended hall of fame list screen. It reads the colours, streak bounds and badge from
 * the destination's arguments. It shares the view model with the other screens of the enclosing
 * graph. Taps become view model events, a move to the profile screen or a pop back.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class HallOfFameListComposable(private val navController: NavController) {
    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        // A missing argument bundle falls back to 255, which is taken as a colour int, not a
        // colour channel.
        val fadeColor = Color(navBackStackEntry.arguments?.getInt("fadeColor") ?: 255)
        val backgroundColor = Color(navBackStackEntry.arguments?.getInt("backgroundColor") ?: 255)
        val streak_start = navBackStackEntry.arguments?.getInt("streakStart") ?: 0
        // Stays 0 when there are no arguments; Bundle.getInt also gives 0 when the key is absent.
        var streak_end = 0
        navBackStackEntry.arguments?.let {
            streak_end = it.getInt("streakEnd")
        }
        // Share the view model of the parent graph when there is one
        val parentRoute = navBackStackEntry.destination.parent?.route
        val viewModel: HallOfFameViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            // The lookup is remembered per entry, so each recomposition skips the back stack
            // search; getBackStackEntry throws if the parent route is not on the stack.
            val parentEntry = remember(navBackStackEntry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel(parentEntry)
        }
        val state by viewModel.state.collectAsState()
        val badge = navBackStackEntry.arguments?.getString("badge") ?: ""
        val context = LocalContext.current
        // The streak range is passed as a pair built from the start and end read above.
        HallOfFameContent(
            streakLength = fadeColor,
            streakValue = backgroundColor,
            state = state,
            badge = badge,
            streakBounds = Pair(streak_start, streak_end),
            onEvents = HallOfFameEventsReference(viewModel),
            navigateToProfileScreen = NavigateToProfileAction(viewModel, context, navController),
            onBack = NavigateBackAction(navController)
        )
    }
}
