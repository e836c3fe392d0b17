/*
 * Holds the DAO's newest-first journal LiveData, fetched once when the repository is built.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import level.game.model.JournalResponseItem

class JournalRepository(val journalDao: JournalDao) {
    val journals: LiveData<List<JournalResponseItem>> = journalDao.getAll()
}
