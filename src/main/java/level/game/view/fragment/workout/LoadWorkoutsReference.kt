/*
 * Callback that takes an auth token and starts loadWorkouts for the body section view model in
 * that model's viewModelScope. The request is therefore tied to the view model and is cancelled
 * when the view model is cleared.
 */
package level.game.view.fragment.workout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.workout.details.loadWorkouts
import level.game.feature_body.presentation.viewmodels.BodySectionViewModel

class LoadWorkoutsReference(private val viewModel: BodySectionViewModel) : Function1<String, Unit> {
    override fun invoke(authToken: String) {
        try {
            viewModel.viewModelScope.launch {
                loadWorkouts(
                    viewModel,
                    authToken
                )
            }
        } catch (_: Exception) {
        }
    }
}
