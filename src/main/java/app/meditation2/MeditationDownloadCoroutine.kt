/*
 * Builds a download request for one meditation's audio and queues it into the details activity's
 * destinationDirectory, then stores the queued id on the activity. The request is titled with the
 * item name and ".mp3". It shows a system notification, may use metered networks and is hidden
 * from the Downloads UI. If parsing, directory creation or queueing throws, the exception is
 * caught and nothing else happens, so downloadId keeps its earlier value.
 */
package app.meditation2

import android.app.DownloadManager
import android.net.Uri
import app.alerts.stripNonAlphanumeric
import java.io.File
import kotlinx.coroutines.CoroutineScope
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.view.activity.meditation.MeditationDetailsActivity

class MeditationDownloadCoroutine(
    private val item: ActivityResponseItem,
    private val activity: MeditationDetailsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val uri = Uri.parse(item.activity_url)
            val request: DownloadManager.Request = DownloadManager.Request(uri)
                .setTitle("${item.name}.mp3")
                .setDescription("${item.name}${activity.getString(R.string.mind5)}")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true)
                .setVisibleInDownloadsUi(false)
            // mkdirs also creates any missing parent folders before the destination file is set.
            if (!activity.destinationDirectory.exists()) {
                activity.destinationDirectory.mkdirs()
            }
            // The item id is added after an underscore, so two items whose names strip to the same
            // text still get separate files, as long as their ids differ.
            request.setDestinationUri(
                Uri.fromFile(
                    File(
                        activity.destinationDirectory,
                        "${item.name.stripNonAlphanumeric()}_${item.id}.mp3"
                    )
                )
            )
            // Stores the id returned by enqueue on the activity's downloadId.
            activity.downloadId = activity.downloadManager.enqueue(request)
        } catch (e: Exception) {
        }
    }
}
