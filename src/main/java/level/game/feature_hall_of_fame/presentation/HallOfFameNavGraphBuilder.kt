/*
 * Builds the hall of fame navigation as one nested graph named HallOfFameRoute, which opens on the
 * main screen. Because each screen takes its view model from this graph's entry, state loaded on
 * one screen is seen by the next.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation

internal class HallOfFameNavGraphBuilder(
    private val navController: NavController,
    private val activity: HallOfFameActivity
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // One finish action is built per graph build and reused by the main screen.
        val finishActivity: () -> Unit = FinishActivityAction(activity)
        // Nested graph whose back stack entry scopes the view model shared by the screens
        navGraphBuilder.navigation(startDestination = "HallOfFameMainScreen", route = "HallOfFameRoute") {
            composable(route = "HallOfFameMainScreen") {
                // The main screen's content takes the composable scope and the back stack entry as
                // its two arguments.
                HallOfFameRouteContent(navController, finishActivity)(this, it)
            }
            // All five path segments are needed: "HallOfFameListScreen/1/2/0/7/gold" gives
            // streakStart 0, streakEnd 7 and badge "gold"; a segment that does not parse as an int
            // does not match.
            composable(
                route = "HallOfFameListScreen/{backgroundColor}/{fadeColor}/{streakStart}/{streakEnd}/{badge}",
                arguments = listOf(
                    navArgument("backgroundColor") { type = NavType.IntType },
                    navArgument("fadeColor") { type = NavType.IntType },
                    navArgument("streakStart") { type = NavType.IntType },
                    navArgument("streakEnd") { type = NavType.IntType },
                    navArgument("badge") { type = NavType.StringType }
                )
            ) {
                HallOfFameListComposable(navController).Content(navBackStackEntry = it)
            }
            // There are no arguments, since the user id reaches the view model through
            // LoadProfileData before this route is opened.
            composable(route = "HallOfFameProfileScreen") {
                HallOfFameProfileComposable(navController).Content(navBackStackEntry = it)
            }
        }
    }
}
