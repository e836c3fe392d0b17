/*
 * Holds the DAO's LiveData of all tags, fetched once when the repository is built.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import level.game.model.JournalTagArray

class JournalTagRepository(val journalTagDao: JournalTagDao) {
    val tags: LiveData<List<JournalTagArray>> = journalTagDao.getAllTags()
}
