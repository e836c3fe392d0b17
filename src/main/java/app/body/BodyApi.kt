package app.body

import level.game.model.ActivityResponseItem
import level.game.model.workout.NewWorkoutAllResponse
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Workout endpoints on the body host; each call sends the caller's token as the authorization
 * header.
 */
interface BodyApi {
    /**
     * The relative path resolves against the Retrofit base URL. The token is sent exactly as
     * given, with no prefix added.
     */
    @GET("v1/get/all")
    suspend fun getAllWorkouts(@Header("authorization") token: String): NewWorkoutAllResponse

    @GET("v1/get/from/series")
    suspend fun getSeriesData(@Header("authorization") token: String): List<ActivityResponseItem>
}
