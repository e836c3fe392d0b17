package level.game.feature_mind.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import usecase.ApiErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.meditation.MeditationService
import app.state.BelreniaDetailsScreenState as BelreniaDetailsState
import app.widget.WidgetService

/**
 * Exposes belrenia details state; no method here changes it yet, so observers only see the
 * default state.
 */
class BelreniaViewModel(
    val repository: MeditationService,
    val commonRepository: WidgetService
) : ViewModel(){

    /**
     * Error mapper kept per view model instance.
     */
    val errorMapper = ApiErrorMapper()
    internal val mutableState = MutableStateFlow(BelreniaDetailsState())
    val state = mutableState.asStateFlow()

    // The id last asked for: the details screen asks on every recomposition, so it loads once.
    private var requestedId: String? = null

    /** Loads one belrenia (type 4) and whether it is a favourite into the state. */
    fun getBelreniaDetails(context: Context, activityId: String) {
        if (requestedId == activityId) return
        requestedId = activityId
        viewModelScope.launch { yt.loadBelreniaDetail(this, this@BelreniaViewModel, context, activityId) }
    }

    fun addToFavorites(context: Context) {
        viewModelScope.launch { yt.addToFavorites(context, this@BelreniaViewModel) }
    }

    fun removeFromFavorites(context: Context) {
        viewModelScope.launch { yt.removeFromFavorites(context, this@BelreniaViewModel) }
    }

}
