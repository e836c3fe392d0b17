/*
 * Sends journal backup data to the API and returns LiveData that reports loading, then the
 * response or an error.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.data.JourneyRepository
import app.data.model.Resource
import kotlinx.coroutines.Dispatchers
import level.game.model.JournalBackupData

class JournalNewBackupViewModel constructor(
    val repository: JourneyRepository
) : ViewModel() {

    fun postMyJournal(
        token: String,
        journalBackupData : JournalBackupData
    ) = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            emit(Resource.success(repository.apiHelper.apiService.encryptOldJournal(token,journalBackupData)))
        } catch (e: Exception) {
            emit(Resource.error(e.message ?: "Error Occurred!", null, null))
        }
    }

}
