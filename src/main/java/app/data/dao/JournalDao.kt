/*
 * Room access to Journal_Table: a live list of entries ordered by dateTime, newest first, plus
 * insert, delete, a content update keyed by type, and a lookup by type.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import level.game.model.JournalResponseItem

@Dao
interface JournalDao {
    @Query("SELECT * FROM Journal_Table ORDER BY dateTime DESC")
    fun getAll(): LiveData<List<JournalResponseItem>>

    @Insert
    suspend fun insert(item: JournalResponseItem?)

    @Delete
    suspend fun delete(item: JournalResponseItem?)

    /**
     * Every row with a matching type gets the new data, so when several entries share a type they
     * are all overwritten.
     */
    @Query("UPDATE Journal_Table SET data = :content where type = :type")
    fun updateContent(type: String, content: String?)

    @Query("select * from Journal_Table where type = :type")
    fun getByType(type: String): ArrayList<JournalResponseItem>
}
