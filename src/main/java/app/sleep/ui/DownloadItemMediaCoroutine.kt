/*
 * Queues an MP3 download of one activity's audio through the screen's DownloadManager, saving it
 * into the screen's destination directory and storing the returned id on the activity. Any
 * exception is swallowed, so a failure leaves downloadId unchanged and nothing is reported to the
 * caller.
 */
package app.sleep.ui

import android.app.DownloadManager
import android.net.Uri
import app.alerts.stripNonAlphanumeric
import level.game.R
import level.game.model.ActivityResponseItem
import kotlinx.coroutines.CoroutineScope
import level.game.view.activity.sleep.SleepStoryStartActivity
import java.io.File

class DownloadItemMediaCoroutine(private val item: ActivityResponseItem, private val activity: SleepStoryStartActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val request = DownloadManager.Request(Uri.parse(item.activity_url))
                .setTitle(item.name + ".mp3")
                .setDescription(item.name + activity.getString(R.string.mind5))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true)
                .setVisibleInDownloadsUi(false)

            val destinationDirectory = activity.destinationDirectory
            if (!destinationDirectory.exists()) {
                destinationDirectory.mkdirs()
            }

            // The file name joins the stripped item name with the item id, so two items that share
            // a name still get separate files.
            request.setDestinationUri(
                Uri.fromFile(
                    File(
                        destinationDirectory,
                        "${item.name.stripNonAlphanumeric()}_${item.id}.mp3"
                    )
                )
            )

            // downloadManager must be set before invoke; otherwise the !! throws into the catch
            // and nothing is queued.
            activity.downloadId = activity.downloadManager!!.enqueue(request)
        } catch (e: Exception) {
        }
    }
}
