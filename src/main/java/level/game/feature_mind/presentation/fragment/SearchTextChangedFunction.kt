/*
 * Writes each search text change straight into the view model's query flow, which filters the
 * coaches after a debounce.
 */
package level.game.feature_mind.presentation.fragment

import level.game.feature_mind.presentation.viewmodels.CoachListViewModel

class SearchTextChangedFunction(private val viewModel: CoachListViewModel) : (String) -> Unit {

    override fun invoke(p1: String) {
        viewModel._searchQuery.value = p1
    }

}
