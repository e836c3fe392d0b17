package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.data.MediaRepository
import kotlinx.coroutines.Dispatchers

/**
 * Holds the repository that the meditation jobs reach; each loader builds a new LiveData whose
 * request runs on Dispatchers.IO once observed.
 */
class MediaViewModel(val repository: MediaRepository) : ViewModel() {

    /** Creates a group ("meditate together") waiting room from the signed token. */
    fun loadMeditateTogether(token: String) =
        liveData(Dispatchers.IO) { createRoomCoroutine(this, this@MediaViewModel, token) }

    /** Loads the activities of the series named in the signed token. */
    fun getSeriesActivities(token: String) =
        liveData(Dispatchers.IO) { MeditationSeriesLoadJob(this@MediaViewModel, token).load(this) }
}
