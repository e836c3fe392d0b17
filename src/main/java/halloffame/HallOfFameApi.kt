/*
 * Declares Retrofit endpoints for profile data, streak applause and the hall-of-fame list. Each is
 * a suspend GET that sends the caller's token in the authorization header and returns the parsed
 * body. On failure it throws rather than returning an error value.
 */
package halloffame

import level.game.feature_hall_of_fame.data.GaveAppreciateData
import level.game.feature_hall_of_fame.data.HallOfFameUsers
import level.game.feature_hall_of_fame.data.UserAppreciateData
import level.game.feature_hall_of_fame.data.UserProfileData
import retrofit2.http.GET
import retrofit2.http.Header

interface HallOfFameApi {

    @GET("v1/profile/v1/profile/data")
    suspend fun getUserProfileData(@Header("authorization") token: String): UserProfileData
    @GET("v1/profile/give/streak/applause")
    suspend fun appreciateUser(@Header("authorization") token: String): GaveAppreciateData

    @GET("v1/profile/streak/hall/of/fame")
    suspend fun getHallOfFameData(@Header("authorization") token: String): List<HallOfFameUsers>
    @GET("v1/profile/get/streak/applause")
    suspend fun getUserAppreciateData(@Header("authorization") token: String): UserAppreciateData

}
