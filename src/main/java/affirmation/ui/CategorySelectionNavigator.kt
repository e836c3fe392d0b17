/*
 * Navigates the given NavHostController to the affirmations category selection route on each
 * invocation; the string argument it receives is not used.
 */
package affirmation.ui

import androidx.navigation.NavHostController
import app.navigation.AppScreen

class CategorySelectionNavigator(
    private val playbackController: NavHostController
) : (String) -> Unit {
    override fun invoke(it: String) {
        val route = AppScreen.AffirmationsCategorySelectionScreen.route
        playbackController.navigate(route)
    }
}
