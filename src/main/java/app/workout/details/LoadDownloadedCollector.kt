/*
 * Receives each list of saved downloads, publishes the ones with files on disk into
 * downloadsState, then removes repository records whose files are absent.
 */
package app.workout.details

import android.content.Context
import app.alerts.activityFilePath
import kotlinx.coroutines.flow.FlowCollector
import level.game.feature_body.presentation.viewmodels.DownloadsViewModel
import level.game.model.MyDownloadsItem
import java.io.File

class LoadDownloadedCollector(
    private val viewModel: DownloadsViewModel,
    private val context: Context,
) :
    FlowCollector<List<MyDownloadsItem>> {
    override suspend fun emit(value: List<MyDownloadsItem>) {
// Update local state with fetched downloads
        while (true) {
            val currentState = viewModel.downloadsState.value
            val updatedState =
                currentState.copy(
                    downloadedWorkouts = value.map { it.data_item }.filter {
                        File(activityFilePath(context, it)).exists() && it.activity_type == 1
                    }.reversed()
                )
            // Retries if another writer changed the state between the read and the set.
            if (viewModel.downloadsState.compareAndSet(currentState, updatedState)) break
        }
// Validate existence of files and remove entries if files are missing
        value.forEach { download ->
            val filePath = activityFilePath(context, download.data_item)
            // A missing file both hides the item in the state above and deletes its record here.
            if (!File(filePath).exists()) {
                viewModel.repo.removeDownloadById(download.id)
            }
        }
    }
}
