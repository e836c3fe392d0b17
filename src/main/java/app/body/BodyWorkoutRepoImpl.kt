/*
 * Implements LevelApi by delegating to two HTTP service interfaces, the affirmation API and the
 * downloads database. Most network calls are wrapped in try/catch and turned into a Resource,
 * either directly with error details naming the endpoint or through the injected ErrorResults
 * factory. A few methods return the raw service result, so their exceptions reach the caller. The
 * class holds no mutable state, so calls are independent and may run in any order.
 */
package app.body

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.alerts.toApiErrorDetails
import app.billing.ErrorResults
import app.data.model.ApiService
import app.data.model.Resource
import app.repository.LevelApi
import level.game.model.ActivityResponseItem
import level.game.model.CommonResponse
import level.game.model.CommonResponseBool
import level.game.model.IdWiseDataResponse
import level.game.model.MyDownloadsItem
import level.game.model.SendEmailAPIRequest
import level.game.model.onboarding.MindBodyExperienceSaveResponse
import level.game.model.workout.NewWorkoutAllResponse
import level.game.model.workout.WorkoutResponse
import level.game.retrofit.repository.MyDownloadsDatabase
import retrofit2.Response

class BodyWorkoutRepoImpl(
    private val workoutApi: BodyApi,
    private val remoteApi: ApiService,
    private val database: MyDownloadsDatabase,
    private val affirmationApi: AffirmationApi,
    private val resultFactory: ErrorResults
) : LevelApi {

    /**
     * Wraps remoteApi.addFavorite; any exception becomes an error Resource with its message, or a
     * fixed fallback, plus details tagged with the path and label given here.
     */
    override suspend fun fetchBoolStatus(
        authHeader: String
    ): Resource<CommonResponseBool> = try {
        Resource.success(remoteApi.addFavorite(authHeader))
    } catch (throwable: Exception) {
        Resource.error(
            throwable.message ?: "Error Occurred",
            throwable.toApiErrorDetails(authHeader, "v1/favorites/add", "addRemoveFavorites")
        )
    }

    override suspend fun getWorkout(
        authHeader: String
    ): Resource<WorkoutResponse> = try {
        // ErrorResults builds both outcomes here, so the error shape is set by the factory, not by
        // toApiErrorDetails.
        resultFactory.success(remoteApi.getDeeplinkWorkout(authHeader))
    } catch (error: Exception) {
        resultFactory.fromException(error)
    }

    override suspend fun getAllWorkouts(
        authHeader: String
    ): Resource<NewWorkoutAllResponse> = try {
        resultFactory.success(workoutApi.getAllWorkouts(authHeader))
    } catch (error: Exception) {
        resultFactory.fromException(error)
    }

    override suspend fun getIdWiseData(
        authHeader: String,
        searchText: String
    ): Resource<IdWiseDataResponse> = try {
        val response = affirmationApi.searchAffirmations(authHeader, searchText)
        // A non-2xx status is reported as success with an empty IdWiseDataResponse, so callers see
        // no results rather than an error.
        if (response.isSuccessful) {
            // A successful response with a null body throws here and falls into the catch below,
            // becoming an error Resource.
            Resource.success(response.body()!!)
        } else {
            Resource.success(IdWiseDataResponse())
        }
    } catch (error: Exception) {
        Resource.error(
            error.message ?: "Error Occurred",
            error.toApiErrorDetails(authHeader, "v1/search", "getSearchResult")
        )
    }

    /**
     * Maps the DAO's LiveData so observers receive the list with null entries removed.
     */
    override fun getMyDownloads(): LiveData<List<MyDownloadsItem>> =
        database.getMyDownloadsDao().allDownloads.map { it.filterNotNull() }

    /**
     * Only the item's id is used for the delete, matching removeDownloadById below.
     */
    override suspend fun deleteDownload(download: MyDownloadsItem) =
        database.getMyDownloadsDao().deleteDownload(download.id)

    override suspend fun getActivities(
        authHeader: String
    ): Resource<List<ActivityResponseItem>> = try {
        resultFactory.success(workoutApi.getSeriesData(authHeader))
    } catch (error: Exception) {
        resultFactory.fromException(error)
    }

    /**
     * Not wrapped in Resource, so a network failure propagates to the caller as an exception.
     */
    override suspend fun collectProgress(
        authHeader: String
    ): List<ActivityResponseItem> =
        remoteApi.getAllFavorites(authHeader)

    /**
     * Like saveMindBodyExperience below, this returns the service result unwrapped and lets
     * exceptions propagate.
     */
    override suspend fun sendEmail(
        auth: String, request: SendEmailAPIRequest
    ): CommonResponse {
        return remoteApi.sendEmail(auth, request)
    }

    override suspend fun saveMindBodyExperience(
        auth: String
    ): MindBodyExperienceSaveResponse {
        return remoteApi.checkExperience(auth)
    }

    override suspend fun removeDownloadById(id: Int) {
        database.getMyDownloadsDao().deleteDownload(id)
    }
}
