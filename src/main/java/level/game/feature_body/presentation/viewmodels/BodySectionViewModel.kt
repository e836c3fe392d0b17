/*
 * Holds the body screen state as a MutableStateFlow that starts from a default BodyScreenState.
 * Callers can reach the repository and an error mapper through its public fields.
 */
package level.game.feature_body.presentation.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.repository.LevelApi as BodyWorkoutRepo
import kotlinx.coroutines.flow.MutableStateFlow
import feature.state.BodyScreenState
import usecase.ApiErrorMapper

class BodySectionViewModel(val bodyWorkoutRepo: BodyWorkoutRepo) : ViewModel() {

    val apiErrorMapper: ApiErrorMapper = ApiErrorMapper()

    val bodySections = MutableStateFlow(BodyScreenState())

    init {
        mutableStateOf("")
    }
}
