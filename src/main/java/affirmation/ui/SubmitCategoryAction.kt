/*
 * Handles a chosen category by telling the view model about it, along with the context, and then
 * leaving this destination.
 */
package affirmation.ui

import android.content.Context
import androidx.navigation.NavController
import level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent

class SubmitCategoryAction(private val affirmationViewModel: AffirmationViewModel, private val context: Context,
private val routerController: NavController): (String) -> Unit {
    override fun invoke(category: String) {
        // The event is sent before popping, so the view model gets the choice while this screen is
        // still the current destination.
        affirmationViewModel.onEvent(AffirmationEvent.SelectCategoryEvent(context, category))
        routerController.popBackStack() }

}
