/*
 * Navigates from the coach list back to mind main, looking up the fragment's NavController on each
 * call.
 */
package level.game.feature_mind.presentation.fragment

import core.navController
import level.game.R

class NavigateToMindMainAction(private val fragment: CoachListFragment) : () -> Unit {

        override fun invoke() {
            fragment.navController().navigate(R.id.action_coachListFragment_to_mindMainFragment)
        }

}
