/*
 * Removes a download's repository record and deletes its media file and thumbnail from disk.
 */
package app.workout.details

import app.alerts.activityFilePath
import feature.state.DeleteListAction
import level.game.feature_body.presentation.viewmodels.DownloadsViewModel
import level.game.model.ActivityResponseItem
import java.io.File

suspend fun DownloadsViewModel.DeleteFilesFlow(
    listAction: DeleteListAction,
    item: ActivityResponseItem,
) {
    // Only DeleteTheItems is accepted here; any other action makes this cast throw.
    val context = (listAction as DeleteListAction.DeleteTheItems).context
// Remove the download entry, then delete the file and its thumbnail
    val filePath = activityFilePath(context, item)
    repo.removeDownloadById(item.id)
    val file = File(filePath.replace(":", ""))
    if (file.exists()) {
        file.delete()
        // Drops a four-character extension, so "x/a.mp4" yields "x/a_thumbnail.jpg"; the thumbnail
        // is checked only when the main file existed.
        val thumbnailPath = filePath.substring(0, filePath.length - 4)
        File(thumbnailPath.replace(":", "") + "_thumbnail.jpg").takeIf {
            it.exists() && true
        }?.delete()
    }
}
