package app.data

import app.task.LiveDataList
import level.game.model.MyDownloadsItem

/**
 * Downloads are deleted by integer id, and inserts take a nullable item.
 */
interface MyDownloadsDao {
    suspend fun insertDownload(download: MyDownloadsItem?)

    suspend fun deleteDownload(id: Int)

    val allDownloads: LiveDataList<MyDownloadsItem?>
}
