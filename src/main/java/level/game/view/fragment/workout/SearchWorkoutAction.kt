/*
 * Callback that runs onSearch for each entered text in the search view model's viewModelScope.
 * Each call starts its own coroutine, and nothing here cancels an earlier one.
 */
package level.game.view.fragment.workout

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.workout.details.onSearch
import level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel

class SearchWorkoutAction(private val model: SearchWorkoutViewModel, private val context: Context) : Function1<String, Unit> {
    override fun invoke(text: String) {
        model.viewModelScope.launch {
            onSearch(model, context, text)
        }
    }
}
