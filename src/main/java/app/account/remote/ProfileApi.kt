package app.account.remote

import level.game.feature_hall_of_fame.data.UserProfileData
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * [ProfileApi] provides access to the Profile backend Server
 */
interface ProfileApi {
    /**
     * The authorization header is supplied per call rather than by a shared interceptor.
     */
    @GET("v1/profile/v1/profile/data")
    suspend fun fetchUserProfile(@Header("authorization") authHeader : String) : UserProfileData
}
