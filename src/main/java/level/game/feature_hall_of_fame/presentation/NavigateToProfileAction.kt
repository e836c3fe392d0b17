/*
 * Opens a chosen user's profile. It logs the page visit, asks the view model to load that user,
 * then navigates to the profile screen.
 */
package level.game.feature_hall_of_fame.presentation

import android.content.Context
import androidx.navigation.NavController
import level.game.compose_utils.trackPageVisit

internal class NavigateToProfileAction(
    private val viewModel: HallOfFameViewModel,
    private val context: Context,
    private val navController: NavController
) : (String) -> Unit {
    override fun invoke(userId: String) {
        trackPageVisit("Hall Of Fame Profile", "Hall Of Fame Extended List")
        // The load is sent before navigating, so the shared view model is already fetching when
        // the profile screen composes.
        viewModel.onEvents(HallOfFameEvent.LoadProfileData(userId, context))
        navController.navigate("HallOfFameProfileScreen")
    }
}
