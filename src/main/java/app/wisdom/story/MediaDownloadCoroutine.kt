/*
 * Queues a download of one series item's audio through the Android DownloadManager. It builds a
 * request named after the item, points it at a file in the screen's destination directory, and
 * stores the returned id in the screen's downloadId. Any exception from building or queuing the
 * request is swallowed, so a failure leaves downloadId unchanged.
 */
package app.wisdom.story

import android.app.DownloadManager
import android.net.Uri
import app.alerts.stripNonAlphanumeric
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity
import java.io.File

class MediaDownloadCoroutine(
    val item: ActivityResponseItem,
    val activity: WisdomStorySeriesActivity
) {
    fun download() {
        try {
            val uri = Uri.parse(item.activity_url)
            val request = DownloadManager.Request(uri)
                .setTitle(item.name + ".mp3")
                .setDescription(item.name + activity.getString(R.string.mind5))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true)
                .setVisibleInDownloadsUi(false)
            // The directory is created first so the destination path exists before the download
            // writes to it.
            if (!activity.destinationDirectory.exists()) {
                activity.destinationDirectory.mkdirs()
            }
            // The file name is the item name passed through stripNonAlphanumeric, then an
            // underscore, the item id and ".mp3", so two items with the same name get different
            // files.
            request.setDestinationUri(
                Uri.fromFile(
                    File(
                        activity.destinationDirectory,
                        stripNonAlphanumeric(
                            item.name
                        ) + "_" + item.id + ".mp3"
                    )
                )
            )
            // downloadManager must be set before this call; otherwise the !! throws, and the catch
            // below swallows it.
            activity.downloadId = activity.downloadManager!!.enqueue(request)
        } catch (e: Exception) {
        }
    }
}
