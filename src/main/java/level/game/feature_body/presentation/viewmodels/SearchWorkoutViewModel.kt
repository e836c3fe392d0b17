/*
 * Exposes one workout list built from three inputs: the query item, a filter item and a fallback
 * list. When any input changes, a query with text is sent to getIdWiseData with its token. If the
 * query is blank but the filter has text, the filter is sent instead. If both are blank, the
 * fallback list is used as it is.
 */
package level.game.feature_body.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LevelApi as BodyWorkoutRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import level.game.model.ActivityResponseItem
import app.data.model.ResourceStatus as Status
import app.workout.details.SearchItem
import usecase.ApiErrorMapper
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class SearchWorkoutViewModel(val bodyRepo: BodyWorkoutRepo) : ViewModel() {


    val errorMapper: ApiErrorMapper = ApiErrorMapper()

    private val refreshTrigger = MutableStateFlow(false).asStateFlow()
    val queryState = MutableStateFlow(SearchItem())
    val searchTextState: StateFlow<SearchItem> = queryState.asStateFlow()
    val filterState = MutableStateFlow(SearchItem())
    val sortState = MutableStateFlow<List<ActivityResponseItem>>(emptyList()) // Start with empty
    /**
     * Equal results in a row are dropped, and a result must stand for 500 ms before it is emitted.
     * Collection stops 5 s after the last subscriber leaves. The flow starts from the fallback
     * list's value at the time it is built.
     */
    val workouts: StateFlow<List<ActivityResponseItem>> =
        (combine(filterState.asStateFlow(), sortState, searchTextState) { resultSearch, resultFilter, resultWorkout ->
            if (!resultWorkout.searchText.isBlank()) {
                val response =
                    bodyRepo.getIdWiseData(resultWorkout.jwtToken, resultWorkout.searchText)
                // On success the data is forced non-null. Any other status gives an empty list
                // rather than an error.
                if (response.status == Status.SUCCESS) response.data!! else emptyList()
            } else if (!resultSearch.searchText.isBlank()) {
                val response =
                    bodyRepo.getIdWiseData(resultSearch.jwtToken, resultSearch.searchText)
                if (response.status == Status.SUCCESS) response.data!! else emptyList()
            } else {
                resultFilter
            }
        }.distinctUntilChanged().debounce(500L)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), sortState.value)


}
