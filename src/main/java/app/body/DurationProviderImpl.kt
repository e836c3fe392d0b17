package app.body

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.alerts.activityFilePath
import app.repository.DurationProvider
import java.io.File
import level.game.model.ActivityResponseItem

/**
 * The workout downloader: queues the item's video with the system DownloadManager into its
 * offline path (see activityFilePath) and answers the download's id.
 */
class DurationProviderImpl(private val context: Context) : DurationProvider {
    /**
     * The returned Long is the DownloadManager download id, not a duration. The call returns as
     * soon as the request is queued.
     */
    override fun getDuration(item: ActivityResponseItem): Long {
        val target = File(activityFilePath(context, item))
        // This creates the destination folder first because DownloadManager writes the file there.
        // The mkdirs result is ignored.
        target.parentFile?.mkdirs()
        // activity_url must parse as a downloadable URI, or enqueue rejects the request.
        val request = DownloadManager.Request(Uri.parse(item.activity_url))
            .setTitle(item.name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setAllowedOverMetered(true)
            .setDestinationUri(Uri.fromFile(target))
        return (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
