/*
 * Callback that records whether search is active in the body section state. update swaps in a copy
 * with only isSearchStateActive changed, so collectors of bodySections see the new value.
 */
package level.game.view.fragment.workout

import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.BodySectionViewModel

class SearchStateChangedReference(private val viewModel: BodySectionViewModel) : Function1<Boolean, Unit> {
    override fun invoke(state: Boolean) {
        viewModel.bodySections.update {
            it.copy(isSearchStateActive = state)
        }
    }
}
