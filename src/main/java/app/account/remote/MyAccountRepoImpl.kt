/*
 * Fetches the user profile through ProfileApi and wraps it in a Resource; any exception from the
 * call becomes the wrapper's error result rather than propagating.
 */
package app.account.remote

import app.billing.ErrorResults
import app.data.model.Resource
import hallOfFame.UserProfileService
import level.game.feature_hall_of_fame.data.UserProfileData

class MyAccountRepoImpl(private val api: ProfileApi, private val resultWrapper : ErrorResults) :
    UserProfileService {
    override suspend fun getUserProfileData(authHeader: String): Resource<UserProfileData> {
        return try {
            resultWrapper.success(api.fetchUserProfile(authHeader))
        } catch (e: Exception){
            resultWrapper.fromException(e)
        }
    }
}
