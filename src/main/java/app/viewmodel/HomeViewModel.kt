package app.viewmodel

import androidx.lifecycle.ViewModel
import app.alerts.toApiErrorDetails
import app.network.ApiRequestRunner
import app.data.InterestRepository
import app.data.model.Resource
import kotlinx.coroutines.Dispatchers

/**
 * Each loader builds a fresh LiveData on Dispatchers.IO, so repeated calls start separate
 * requests.
 */
class HomeViewModel(repository: InterestRepository) : ViewModel() {
    val repository: InterestRepository = repository
    fun loadUserMobile(securityKey: String) =
        ApiRequestRunner.execute(Dispatchers.IO, IdWiseMusicFetch(this, securityKey))
    fun loadUserEmail(securityKey: String) =
        ApiRequestRunner.execute(Dispatchers.IO, IdWiseMeditationCoroutine(this, securityKey))
    fun loadPreferences(securityKey: String) =
        ApiRequestRunner.execute(Dispatchers.IO, IdWiseMusicStoryFetch(this, securityKey))

    /**
     * Unlike the other loaders, this one inlines its block and uses Resource.error rather than
     * building an ERROR Resource directly.
     */
    fun getLanguageList(securityKey: String) = ApiRequestRunner.execute(Dispatchers.IO) {
        emit(Resource.loading())
        try {
            val response = repository.apiHelper.getLanguages(securityKey)
            emit(Resource.success(response))
        } catch (ex: Exception) {
            // The security key is passed as the request body in the error details, with "Error
            // Occurred" used when the exception has no message.
            emit(
                Resource.error(
                    ex.message ?: "Error Occurred",
                    errorDetails = ex.toApiErrorDetails(
                        requestPayload = securityKey,
                        endpoint = "get/languages",
                        method = "getLanguageList",
                    ),
                )
            )
        }
    }

    fun loadSettings(securityKey: String) =
        ApiRequestRunner.execute(Dispatchers.IO, TaskCompleteAddXpPointsCoroutine(this, securityKey))
}
