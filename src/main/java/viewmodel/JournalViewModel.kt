/*
 * Builds journal and tag repositories from two DAOs of the JournalDatabase instance and
 * republishes their LiveData lists for observers. Every write method launches a coroutine on
 * Dispatchers.IO in viewModelScope and returns at once, so callers see the outcome only when
 * journals or tags update. Pending writes are cancelled when the view model is cleared.
 * Construction sets up every field in init, so no call order is needed afterwards.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.data.dao.JournalRepository
import app.data.dao.JournalTagRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import level.game.model.JournalResponseItem
import level.game.model.JournalTagArray
import level.game.repository.JournalDatabase

class JournalViewModel(application: Application) : AndroidViewModel(application) {
    private val journalRepository: JournalRepository
    private val tagRepository: JournalTagRepository
    val journals: LiveData<List<JournalResponseItem>>
    val tags: LiveData<List<JournalTagArray>>

    init {
        val journalDaos = JournalDatabase.getInstance(application).getActivityDao()
        journalRepository = JournalRepository(journalDaos)
        val repository = JournalDatabase.getInstance(application).getMetaDao()
        tagRepository = JournalTagRepository(repository)
        // Both lists are read once here, so observers keep the same LiveData objects for the whole
        // life of the view model.
        journals = journalRepository.journals
        tags = tagRepository.tags
    }

    fun insertJournal(entry: JournalResponseItem?) {
        viewModelScope.launch(Dispatchers.IO) {
            journalRepository.journalDao.insert(entry)
        }
    }

    fun deleteJournal(journal: JournalResponseItem?) {
        viewModelScope.launch(Dispatchers.IO) {
            journalRepository.journalDao.delete(journal)
        }
    }

    fun updateTag(oldTag: String, newTag: String) {
        viewModelScope.launch(Dispatchers.IO) {
            tagRepository.journalTagDao.updateTagName(oldTag, newTag)
        }
    }

    fun insertTag(tag: JournalTagArray) {
        viewModelScope.launch(Dispatchers.IO) {
            tagRepository.journalTagDao.insert(tag)
        }
    }

    fun deleteTag(tag: JournalTagArray) {
        viewModelScope.launch(Dispatchers.IO) {
            tagRepository.journalTagDao.delete(tag)
        }
    }

    /**
     * Unlike updateTag, this goes to the journal DAO's updateContent rather than the tag DAO, and
     * a null newTag is passed on as is.
     */
    fun replaceTag(oldTag: String, newTag: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            journalRepository.journalDao.updateContent(oldTag, newTag)
        }
    }

    /**
     * Suspends the caller while the DAO's getByType runs with the given string on the IO
     * dispatcher, then returns that call's result.
     */
    private suspend fun getJournalBySubstring(substring: String) =
        withContext(Dispatchers.IO) {
            journalRepository.journalDao.getByType(substring)
        }
}
