/*
 * Navigates to the category selection route whatever category it is given, then records an
 * Affirmation page visit tagged with the stored source.
 */
package affirmation.ui

import androidx.navigation.NavHostController
import level.game.compose_utils.trackPageVisit
import app.navigation.AppScreen

 class CategorySelectionNavAction(
    private val navController: NavHostController,
    private val source: String
) : (String) -> Unit {
    override fun invoke(category: String) {
        navController.navigate(AppScreen.AffirmationsCategorySelectionScreen.route)
        trackPageVisit(pageName = "Affirmation", fromWhere = source)
    }
}
