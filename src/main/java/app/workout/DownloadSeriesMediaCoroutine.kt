/*
 * Queues a download of a series item's video through DownloadManager into the series list screen's
 * destination directory. The request title uses the raw item name plus ".mp4", while the file on
 * disk uses the stripped name and the id. The notification stays visible, metered networks are
 * allowed and the Downloads UI is hidden. The download id is stored on the activity.
 */
package app.workout

import android.app.DownloadManager
import android.net.Uri
import app.alerts.stripNonAlphanumeric
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.view.activity.workout.WorkoutSeriesListActivity
import java.io.File

class DownloadSeriesMediaCoroutine(
    private val item: ActivityResponseItem,
    private val activity: WorkoutSeriesListActivity
) {

    fun run() {
        try {
            val request = DownloadManager.Request(Uri.parse(item.activity_url))
                .setTitle(item.name + ".mp4")
                .setDescription(item.name + activity.getString(R.string.mind5))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true)
                .setVisibleInDownloadsUi(false)

            // The directory and any missing parents must exist before the file URI is used.
            if(!activity.getDestinationDirectory().exists()) {
                activity.getDestinationDirectory().mkdirs()
            }

            val destinationFile = File(
                activity.getDestinationDirectory(),
                stripNonAlphanumeric(item.name) + "_" + item.id + ".mp4"
            )

            request.setDestinationUri(Uri.fromFile(destinationFile))


            // A later call replaces the previous id held by the activity.
            activity.downloadId = activity.dm.enqueue(request)

        } catch (e: Exception) {
        }
    }
}
