/*
 * Deletes a downloaded workout in a fixed order: the stored download record first, then the media
 * file and its thumbnail, and last the state flags that drop the downloaded mark and close the
 * delete dialog.
 */
package app.workout.details

import app.alerts.activityFilePath
import feature.state.WorkoutDetailsIntent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel

/**
 * Removes the downloaded copy of the workout: its download entry, the file and its thumbnail.
 */
class FileDeleteCoroutine(
    private val event: WorkoutDetailsIntent.DeleteDownloadedWorkout,
    private val viewModelInput: WorkoutDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val filePath = activityFilePath(event.context, event.item)
        viewModelInput.repo.removeDownloadById(event.item.id)
        File(filePath).delete()
        // Drops the last four characters of the path, e.g. /x/run.mp4 becomes
        // /x/run_thumbnail.jpg.
        File(filePath.substring(0, filePath.length - 4) + "_thumbnail.jpg").delete()
        viewModelInput.state.update { it.copy(isDownloaded = false, deleteDownloadedItemDialogOpen = false) }
    }
}
