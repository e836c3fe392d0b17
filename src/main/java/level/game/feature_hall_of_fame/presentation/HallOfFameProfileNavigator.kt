package level.game.feature_hall_of_fame.presentation

import android.content.Context
import androidx.navigation.NavController
import level.game.compose_utils.trackPageVisit

/**
 * Logs the page visit, requests the user's profile data and navigates to the profile screen.
 */
class HallOfFameProfileNavigator(
    private val viewModel: HallOfFameViewModel,
    private val context: Context,
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(userId: String) {
        trackPageVisit("Hall Of Fame Profile", "Hall Of Fame")
        // The profile load is requested before navigating, so the profile screen can read
        // userDetails from the view model state.
        viewModel.onEvents(
            events = HallOfFameEvent.LoadProfileData(
                userId = userId,
                context = context,
            )
        )
        // The route carries no user id. The profile screen relies on the load event above.
        navController.navigate("HallOfFameProfileScreen")
    }
}
