/*
 * Wraps the single navigation step from the mind main destination to the coach list as a
 * no-argument callback.
 */
package level.game.feature_mind.presentation.fragment

import androidx.navigation.NavController
import level.game.R

class NavigateToCoachListAction(private val navController: NavController) : () -> Unit {

    override fun invoke() {
        navController.navigate(R.id.action_mindMainFragment_to_coachListFragment)
    }
}
