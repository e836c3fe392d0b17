/*
 * Room access to journal tags: a live list of every tag_item row, single-tag insert and delete,
 * and a bulk rename of the tag stored on journal entries.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import level.game.model.JournalTagArray

@Dao
interface JournalTagDao {
    @Query("SELECT * FROM tag_item")
    fun getAllTags(): LiveData<List<JournalTagArray>>

    /**
     * This changes journal_item rows whose tag equals oldName; tag_item rows are left unchanged.
     */
    @Query("UPDATE journal_item SET tag = :newName WHERE tag = :oldName")
    fun updateTagName(oldName: String, newName: String)

    @Delete
    fun delete(tag: JournalTagArray)

    @Insert
    fun insert(tag: JournalTagArray)


}
