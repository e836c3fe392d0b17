/*
 * Holds the DAO's newest-first offline activity LiveData, fetched once when the repository is
 * built.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import level.game.model.OfflineActivityItem

class OfflineActivityRepository(val offlineActivityDao: OfflineActivityDao) {
    val activities: LiveData<List<OfflineActivityItem>> = offlineActivityDao.getAllActivities()
}
