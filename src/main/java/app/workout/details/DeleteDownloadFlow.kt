/*
 * Deletes one downloaded workout through DeleteFilesFlow, then clears the deleting and delete-mode
 * flags in downloadsState and empties pendingDownloads. Each flag change is a compare-and-set
 * retry loop, so a concurrent writer to the state is not overwritten.
 */
package app.workout.details

import feature.state.DeleteListAction
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import level.game.feature_body.presentation.viewmodels.DownloadsViewModel
import level.game.model.ActivityResponseItem

suspend fun DownloadsViewModel.deleteDownloadItem(
    listAction: DeleteListAction,
    item: ActivityResponseItem,
) = coroutineScope {
    // The job is awaited at once, so the files are gone before any flag resets; if deletion
    // throws, the failure propagates and both flags stay set.
    val deleteJob = async {
        this@deleteDownloadItem.DeleteFilesFlow(listAction, item)
    }
    deleteJob.await()
    with(downloadsState) {
        while (true) {
            val currentState = downloadsState.value
            val updatedState = currentState.copy(isDeleting = false)
            if (downloadsState.compareAndSet(currentState, updatedState)) {
                break
            }
        }
    }
    pendingDownloads.removeAll(pendingDownloads) // Clear pending downloads
    // Reset input state
    while (true) {
        val currentState = downloadsState.value
        val updatedState = currentState.copy(isInDeleteState = false)
        if (downloadsState.compareAndSet(currentState, updatedState)) {
            break
        }
    }
}
