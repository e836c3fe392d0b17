/*
 * Holds the loaded coaches and a search query, and derives the shown list by filtering the coaches
 * against the debounced query. loadCoaches replaces the list with the result from
 * MeditationService, while callers set the query directly through _searchQuery.
 */
package level.game.feature_mind.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import level.game.model.CoachListResponseItem
import app.meditation.MeditationService
import app.state.CoachListState
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.CancellationException

class CoachListViewModel(val repository: MeditationService) : ViewModel() {

    val mutableUiState = MutableStateFlow(CoachListState())
    val uiState = mutableUiState.asStateFlow()


    val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    val isLoading = MutableStateFlow(false).asStateFlow()

    internal val mutableCoaches = MutableStateFlow<List<CoachListResponseItem>>(emptyList())

    /**
     * Recomputes whenever the debounced query or the list changes. For example, typing three
     * letters within 500 ms filters only once, using the last text. The upstream is collected only
     * while subscribed and for 5 s after the last subscriber leaves. Before the first emission,
     * subscribers get the list held at construction.
     */
    val coaches =
        combine(
            searchQuery.debounce(500L),
            mutableCoaches
        ) { query, coachList ->
            // a blank query keeps the full list
            if (query.isBlank()) coachList
            else coachList.filter {
                it.doesMatchSearchQuery(query)
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            mutableCoaches.value
        )

    /**
     * Replaces the whole list with the result; an exception from the service is caught
     * and leaves the previous list.
     */
    fun loadCoaches(query: String) {
        viewModelScope.launch {
            try {
                mutableCoaches.value = repository.getCoaches(query)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops when viewModelScope is
                // cleared; only other failures are swallowed.
                throw e
            } catch (e: Exception) {
                // keep the previous list
            }
        }
    }

}
