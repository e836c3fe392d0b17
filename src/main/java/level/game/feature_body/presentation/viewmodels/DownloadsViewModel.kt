/*
 * Backs the downloads screen, which loads stored downloads and has a delete mode where the user
 * picks items and deletes them in one batch. The selection is kept in two places: the snapshot
 * list pendingDownloads and a copied list inside the state flow. Each selection event rewrites the
 * copy from the snapshot list so the two match. Deletion reads the snapshot list once, and when
 * its coroutine ends it clears the selection held in the state.
 */
package level.game.feature_body.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.workout.details.deleteDownloadItem
import app.workout.details.loadDownloadedContent as collectDownloadedContent
import feature.state.DeleteListAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.repository.LevelApi as BodyWorkoutRepo
import kotlinx.coroutines.flow.MutableStateFlow
import feature.state.DownloadsScreenState
import level.game.model.ActivityResponseItem

class DownloadsViewModel(val repo: BodyWorkoutRepo) : ViewModel() {

    private val _downloadsState = MutableStateFlow(DownloadsScreenState())
    val downloadsState: MutableStateFlow<DownloadsScreenState> = _downloadsState

    val pendingDownloads = SnapshotStateList<ActivityResponseItem>()

    /** Keeps the list in step with the stored downloads. */
    fun loadDownloadedContent(context: Context) {
        viewModelScope.launch { collectDownloadedContent(context) }
    }

    /** Delete mode: pick downloads, then delete their entries and files. */
    fun onEvent(event: DeleteListAction) {
        when (event) {
            // Entering delete mode only turns on the flag and leaves any current selection alone.
            DeleteListAction.EnterDeleteMode -> _downloadsState.update { it.copy(isInDeleteState = true) }
            DeleteListAction.ExitDeleteMode -> {
                pendingDownloads.clear()
                // Leaving delete mode drops the selection from both the snapshot list and the
                // state.
                _downloadsState.update { it.copy(isInDeleteState = false, selectedActivitiesToDelete = mutableListOf()) }
            }
            is DeleteListAction.AddItemToDeleteList -> {
                // Adding the same activity twice keeps two entries, and remove drops only the
                // first match.
                pendingDownloads.add(event.activity)
                // The state gets a fresh copy on every change, not the live snapshot list.
                _downloadsState.update { it.copy(selectedActivitiesToDelete = pendingDownloads.toMutableList()) }
            }
            is DeleteListAction.RemoveItemFromDeleteList -> {
                pendingDownloads.remove(event.activity)
                _downloadsState.update { it.copy(selectedActivitiesToDelete = pendingDownloads.toMutableList()) }
            }
            is DeleteListAction.DeleteTheItems -> {
                // isDeleting is turned on before the coroutine starts, so the screen can show
                // progress at once.
                _downloadsState.update { it.copy(isDeleting = true) }
                // The snapshot is taken before launching, so a selection change made during the
                // deletion does not change which items this batch deletes.
                val items = pendingDownloads.toList()
                viewModelScope.launch {
                    items.forEach { deleteDownloadItem(event, it) }
                    // isDeleting turns off only after every item has been handled, one at a time
                    // in selection order.
                    _downloadsState.update { it.copy(isDeleting = false, selectedActivitiesToDelete = mutableListOf()) }
                }
            }
        }
    }

}
