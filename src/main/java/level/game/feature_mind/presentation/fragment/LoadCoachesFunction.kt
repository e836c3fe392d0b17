/*
 * Adapts CoachListViewModel.loadCoaches to a (String) -> Unit, so the coach list screen can take
 * it as a callback.
 */
package level.game.feature_mind.presentation.fragment

import level.game.feature_mind.presentation.viewmodels.CoachListViewModel

class LoadCoachesFunction(private val viewModel: CoachListViewModel) : (String) -> Unit {

    override fun invoke(p1: String) {
        viewModel.loadCoaches(p1)
    }

}
