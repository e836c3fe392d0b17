package level.game.feature_mind.presentation.viewmodels

import androidx.lifecycle.ViewModel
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
    private val repo: MeditationService,
    private val commonRepo: WidgetService
) : ViewModel(){

    /**
     * Error mapper kept per view model instance.
     */
    private val tracker = ApiErrorMapper()
    private val _state = MutableStateFlow(BelreniaDetailsState())
    val state = _state.asStateFlow()

    // Read and written by the detail/favourite tasks in package yt.
    val mutableState get() = _state
    val repository get() = repo
    val commonRepository get() = commonRepo
    val errorMapper get() = tracker

}
