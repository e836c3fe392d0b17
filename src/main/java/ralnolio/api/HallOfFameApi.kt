/*
 * Declares four suspending calls, each taking a user id string and returning a Resource: a user
 * profile, the result of sending an appreciation, a list of Hall of Fame users, and appreciation
 * data.
 */
package ralnolio.api

import app.data.model.Resource
import level.game.feature_hall_of_fame.data.GaveAppreciateData
import level.game.feature_hall_of_fame.data.HallOfFameUsers
import level.game.feature_hall_of_fame.data.UserAppreciateData
import level.game.feature_hall_of_fame.data.UserProfileData

interface HallOfFameApi {

    suspend fun getUserProfile(userId: String): Resource<UserProfileData>
    suspend fun sendAppreciate(userId: String): Resource<GaveAppreciateData>
    suspend fun getHallOfFameUsers(userId: String): Resource<List<HallOfFameUsers>>
    suspend fun getUserAppreciateData(userId: String): Resource<UserAppreciateData>
}
