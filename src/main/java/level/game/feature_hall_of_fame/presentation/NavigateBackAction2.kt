/*
 * Pops the top destination off the back stack; the boolean result is ignored.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.navigation.NavController

internal class NavigateBackAction2(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
