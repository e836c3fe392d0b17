/*
 * Declares download storage: a suspend insert, a suspend delete by id and a LiveData of all
 * downloads.
 */
package app.data

import androidx.lifecycle.LiveData
import level.game.model.MyDownloadsItem

interface MyDownloadsDao {
    suspend fun insertDownload(download: MyDownloadsItem?)

    suspend fun deleteDownload(id: Int)

    val allDownloads: LiveData<List<MyDownloadsItem?>>
}
