/*
 * Wraps MyDownloadsDao: it forwards inserts to the DAO and exposes the download list with null
 * entries removed from each emission.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import level.game.model.MyDownloadsItem

class MyDownloadsRepository(val myDownloadsDao: MyDownloadsDao) {
    val totalDownloads: LiveData<List<MyDownloadsItem>> = myDownloadsDao.allDownloads.map { it.filterNotNull() }

    suspend fun insertMyDownload(item: MyDownloadsItem) {
        myDownloadsDao.insertDownload(item)
    }
}
