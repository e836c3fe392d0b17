/*
 * Declares the app's remote and local data calls. Most of them take an auth token. Network results
 * come back wrapped in Resource, as raw response objects, or as a bare list, and downloads are
 * exposed through LiveData.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.data.model.Resource
import level.game.model.ActivityResponseItem
import level.game.model.CommonResponse
import level.game.model.CommonResponseBool
import level.game.model.IdWiseDataResponse
import level.game.model.MyDownloadsItem
import level.game.model.SendEmailAPIRequest
import level.game.model.onboarding.MindBodyExperienceSaveResponse
import level.game.model.workout.NewWorkoutAllResponse
import level.game.model.workout.WorkoutResponse

// Interface defining the contract for APIs
interface LevelApi {
    suspend fun sendEmail(authToken: String, requestBody: SendEmailAPIRequest): CommonResponse
    suspend fun saveMindBodyExperience(saveMindBodyExperience: String): MindBodyExperienceSaveResponse

    suspend fun fetchBoolStatus(levelPremiumStatus: String): Resource<CommonResponseBool>

    suspend fun getWorkout(token: String): Resource<WorkoutResponse>
    suspend fun getAllWorkouts(token: String): Resource<NewWorkoutAllResponse>

    suspend fun getIdWiseData(token: String, activityId: String): Resource<IdWiseDataResponse>

    /**
     * This is not suspending: callers observe the returned LiveData for changes to the download
     * list.
     */
    fun getMyDownloads(): LiveData<List<MyDownloadsItem>>
    suspend fun deleteDownload(myDownloadsItem: MyDownloadsItem)

    suspend fun getActivities(token: String): Resource<List<ActivityResponseItem>>
    /**
     * The user's favourite workouts.
     */
    suspend fun collectProgress(token: String): List<ActivityResponseItem>

    suspend fun removeDownloadById(downloadId: Int)

}
