/*
 * Queues a download of the item's video through DownloadManager into the workout details screen's
 * destination directory. It builds the request with a stripped-name title, a visible progress
 * notification, metered networks allowed and the Downloads UI hidden. It then creates the
 * directory if needed, targets a per-item file and stores the returned download id on the
 * activity.
 */
package app.workout

import android.app.DownloadManager
import android.net.Uri
import app.alerts.stripNonAlphanumeric
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.view.activity.workout.WorkoutDetailsActivity
import java.io.File

class DownloadMediaCoroutine(
    private val item: ActivityResponseItem,
    private val activity: WorkoutDetailsActivity
) {

    fun run() {
        try {
            val request = DownloadManager.Request(Uri.parse(item.activity_url))
                .setTitle(stripNonAlphanumeric(item.name).plus(".mp4"))
                .setDescription(item.name + activity.getString(R.string.mind5))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true)
                .setVisibleInDownloadsUi(false)

            // DownloadManager needs the destination directory to exist before enqueueing, so it is
            // created along with any missing parents.
            if(!activity.getDestinationDirectory().exists()) {
                activity.getDestinationDirectory().mkdirs()
            }

            // Adding the item id keeps file names distinct when names strip to the same text; for
            // example, id 42 gives a name ending in "_42.mp4".
            val destinationFile = File(
                activity.getDestinationDirectory(),
                stripNonAlphanumeric(item.name) + "_" + item.id + ".mp4"
            )

            request.setDestinationUri(Uri.fromFile(destinationFile))

            // Assigning the id replaces any id kept from an earlier download on this activity.
            activity.downloadId = activity.dm.enqueue(request)

        } catch (e: Exception) {
        }
    }
}
