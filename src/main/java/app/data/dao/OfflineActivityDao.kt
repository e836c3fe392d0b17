/*
 * Room access to offline_activity: suspend insert, a live list ordered by createdAt with the
 * newest first, and a suspend delete of the whole table.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import level.game.model.OfflineActivityItem

@Dao
interface OfflineActivityDao {
    @Insert
    suspend fun insert(activity: OfflineActivityItem?)

    @Query("SELECT * FROM offline_activity ORDER BY createdAt DESC")
    fun getAllActivities(): LiveData<List<OfflineActivityItem>>

    /**
     * No WHERE clause, so every stored activity is removed.
     */
    @Query("DELETE FROM offline_activity")
    suspend fun deleteAll()
}
