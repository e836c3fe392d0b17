package level.game.feature_hall_of_fame.presentation

import androidx.navigation.NavController
import level.game.compose_utils.trackPageVisit

/**
 * Logs the page visit and navigates to the extended Hall of Fame list screen.
 */
class HallOfFameExtendedListNavigator(private val navController: NavController) :
    (Int, Int, Int, Int, String) -> Unit {
    override fun invoke(
        listType: Int,
        maxValue: Int,
        totalStreak: Int,
        maxLevel: Int,
        badge: String,
    ) {
        // The visit is logged before navigating, so it is recorded even if navigate throws.
        trackPageVisit("Hall Of Fame Extended List", "Hall Of Fame")
        // badge is placed in the path as is, so it must contain no '/'. Otherwise it would add
        // segments and miss the route.
        navController.navigate(
            "HallOfFameListScreen/$listType/$maxValue/$totalStreak/$maxLevel/$badge"
        )

    }
}
