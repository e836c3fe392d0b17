/*
 * When run is called, starts the context-taking loadWorkouts for the search view model. The work
 * lives in viewModelScope and stops when that model is cleared.
 */
package level.game.view.fragment.workout

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.workout.details.loadWorkouts
import level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel

class SearchWorkoutCoroutine(private val model: SearchWorkoutViewModel, private val context: Context) {
    fun run() {
        model.viewModelScope.launch {
            loadWorkouts(model, context)
        }
    }
}
