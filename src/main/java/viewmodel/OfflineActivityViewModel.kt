/*
 * Wraps the offline activity DAO of the OfflineActivityDatabase instance in a repository and
 * exposes its LiveData list as activities. Insert and delete-all each launch a coroutine on
 * Dispatchers.IO in viewModelScope and return at once, so their effect shows only when activities
 * updates.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.data.dao.OfflineActivityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.model.OfflineActivityItem
import level.game.repository.OfflineActivityDatabase

class OfflineActivityViewModel(application: Application) : AndroidViewModel(application) {
    private val offlineRepository: OfflineActivityRepository
    val activities: LiveData<List<OfflineActivityItem>>

    init {
        val database = OfflineActivityDatabase.getInstance(application)
        offlineRepository = OfflineActivityRepository(database.getOfflineActivityDao())
        activities = offlineRepository.activities
    }

    /**
     * A null item is handed to the DAO's insert unchanged.
     */
    fun insertOfflineActivity(activityRequest: OfflineActivityItem?) {
        viewModelScope.launch(Dispatchers.IO) {
            offlineRepository.offlineActivityDao.insert(activityRequest)
        }
    }

    fun deleteAllActivities() {
        viewModelScope.launch(Dispatchers.IO) {
            offlineRepository.offlineActivityDao.deleteAll()
        }
    }
}
