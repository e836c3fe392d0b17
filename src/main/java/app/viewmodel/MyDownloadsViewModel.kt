/*
 * Backs the local downloads list by opening the downloads database, wrapping its DAO in a
 * repository and exposing the repository's list as LiveData. Inserts and deletes run on the IO
 * dispatcher inside viewModelScope, so they are cancelled when the view model is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.data.MyDownloadsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.model.MyDownloadsItem
import level.game.retrofit.repository.MyDownloadsDatabase

class MyDownloadsViewModel(application: Application) : AndroidViewModel(application) {
    val repository: MyDownloadsRepository
    /**
     * Assigned once in init from the repository, so observers watch the repository's own LiveData.
     */
    val totalDownloads: LiveData<List<MyDownloadsItem>>

    init {
        val myDownloadsDao =
            MyDownloadsDatabase.getDatabase(application).getMyDownloadsDao()
        repository =
            MyDownloadsRepository(myDownloadsDao)
        totalDownloads = repository.totalDownloads
    }

    fun insertMyDownloads(totalUserPojo: MyDownloadsItem) {
        viewModelScope.launch(Dispatchers.IO) {
            insertMyDownload(
                this@MyDownloadsViewModel,
                totalUserPojo
            )
        }
    }

    fun deleteMyDownload(userId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            DeleteMyDownloadsCoroutine(
                this@MyDownloadsViewModel,
                userId
            ).invoke()
        }
    }

}
