/*
 * Wraps API calls for the home screen in LiveData builders. Each public call hands a block to
 * ApiRequestRunner.execute on Dispatchers.IO, and that block reports loading and then success or
 * error through its scope receiver. Most bodies live in top-level suspend functions that get the
 * scope, this view model or the repository, plus the token. getLanguageList shows the shared
 * pattern inline. updateProfileImageRequest returns its block unrun.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import app.alerts.toApiErrorDetails
import app.network.ApiRequestRunner
import app.data.InterestRepository
import app.data.model.Resource
import kotlinx.coroutines.Dispatchers
import okhttp3.MultipartBody

class HomeViewModel(repository: InterestRepository) : ViewModel() {
    /**
     * Public so top-level blocks can read it, e.g. viewModel.repository.apiHelper.apiService in
     * VerifySecondaryMobileBlock.
     */
    val repository: InterestRepository = repository
    /**
     * Runs the same block as loadSettings, so both give the same result for the same key.
     */
    fun loadUserMobile(securityKey: String) =
        ApiRequestRunner.execute(Dispatchers.IO) { taskCompleteAddXpPoints(repository, securityKey) }
    fun loadUserEmail(securityKey: String) =
        ApiRequestRunner.execute(Dispatchers.IO) { IdWiseMeditationCoroutine(this@HomeViewModel, securityKey) }
    fun loadPreferences(securityKey: String) =
        ApiRequestRunner.execute(Dispatchers.IO) { IdWiseMusicStoryFetch(this, repository, securityKey) }

    /**
     * Emits loading first, then exactly one success or error, so observers always leave the
     * loading state.
     */
    fun getLanguageList(securityKey: String) = ApiRequestRunner.execute(Dispatchers.IO) {
        emit(Resource.loading())
        try {
            val response = repository.apiHelper.apiService.getLanguages(securityKey)
            emit(Resource.success(response))
        } catch (ex: Exception) {
            // If the exception has no message, "Error Occurred" is used. The key is recorded as
            // the request payload beside the endpoint label.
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
        ApiRequestRunner.execute(Dispatchers.IO) { taskCompleteAddXpPoints(repository, securityKey) }

    fun loadMeditationDetails(token: String) =
        ApiRequestRunner.execute(Dispatchers.IO) { IdWiseMeditationCoroutine(this@HomeViewModel, token) }

    fun loadCoachActivities(token: String) = ApiRequestRunner.execute(Dispatchers.IO) { getCoachWiseTaskList(repository, token) }

    /**
     * Delegates to loadCoachActivities, so each call starts a new request and does not reuse an
     * earlier result.
     */
    fun getCoaches(token: String) = loadCoachActivities(token)

    fun getIdWiseWisdomStory(token: String) =
        ApiRequestRunner.execute(Dispatchers.IO) { IdWiseWisdomStoryFetch(this, repository, token) }

    /**
     * Inside the block, this is the scope receiver and this@HomeViewModel is the view model. Both
     * are passed.
     */
    fun getTodayActivities(token: String) =
        ApiRequestRunner.execute(Dispatchers.IO) { todaysDataCoroutine(this, this@HomeViewModel, token) }

    /**
     * The upload block for the caller to run; it sends the image part with the signed token.
     */
    fun updateProfileImageRequest(token: String, file: MultipartBody.Part): suspend LiveDataScope<Resource<Any?>>.() -> Unit =
        { UpdateProfileImageCoroutine(this@HomeViewModel, token, file) }

    fun getProfileUpadateAccDetails(token: String) =
        ApiRequestRunner.execute(Dispatchers.IO) { updateProfile(this@HomeViewModel, token) }

    /**
     * Argument order matches VerifySecondaryMobileBlock: the scope first, then this view model for
     * repository access.
     */
    fun verifySecondaryMobileBlock(token: String) =
        ApiRequestRunner.execute(Dispatchers.IO) { VerifySecondaryMobileBlock(this, this@HomeViewModel, token) }

    fun verifySecondaryEmail(token: String) =
        ApiRequestRunner.execute(Dispatchers.IO) { fetchVerifySecondaryEmail(this, token) }
}
