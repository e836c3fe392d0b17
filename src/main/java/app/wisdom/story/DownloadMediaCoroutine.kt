/*
 * Queues the item's audio URL with the system DownloadManager and saves it as an mp3 in the
 * activity's destination directory. The id that enqueue returns is stored in activity.downloadId.
 */
package app.wisdom.story

import android.app.DownloadManager
import android.net.Uri
import app.alerts.stripNonAlphanumeric
import java.io.File
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.view.activity.wisdomStory.WisdomStoryDetailsActivity

class DownloadMediaCoroutine(
    private val item: ActivityResponseItem,
    private val activity: WisdomStoryDetailsActivity
) {
    fun invoke() {
        // Any exception during setup or enqueue is caught here, and downloadId then stays
        // unchanged.
        try {
            val request = DownloadManager.Request(Uri.parse(item.activity_url))
                .setTitle("${item.name}.mp3")
                .setDescription("${item.name}${activity.getString(R.string.mind5)}")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true)
                .setVisibleInDownloadsUi(false)

            // Creates the destination folder when it is missing, so the file path built below
            // points into an existing directory.
            if (!activity.getDestinationDirectory().exists()) {
                activity.getDestinationDirectory().mkdirs()
            }

            // The name is the item name stripped to alphanumerics plus its id, so items with the
            // same name get distinct files.
            val fileUri = Uri.fromFile(File(activity.getDestinationDirectory(), "${stripNonAlphanumeric(item.name)}_${item.id}.mp3"))
            request.setDestinationUri(fileUri)

            activity.downloadId = activity.dm.enqueue(request)
        } catch (e: Exception) {
        }
    }
}
