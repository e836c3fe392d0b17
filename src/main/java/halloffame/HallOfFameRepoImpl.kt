/*
 * Adapts the Retrofit hall-of-fame endpoints to HallOfFameRepo, which is an alias for
 * ralnolio.api.HallOfFameApi. Each method passes the token straight through and wraps the returned
 * body with resultHelper.success. Any thrown Exception goes to resultHelper.fromException instead,
 * so callers get a Resource rather than the exception from the API call.
 */
package halloffame

import app.billing.ErrorResults
import app.data.model.Resource
import ralnolio.api.HallOfFameApi as HallOfFameRepo
import level.game.feature_hall_of_fame.data.GaveAppreciateData
import level.game.feature_hall_of_fame.data.HallOfFameUsers
import level.game.feature_hall_of_fame.data.UserAppreciateData
import level.game.feature_hall_of_fame.data.UserProfileData

/**
 * api is the Retrofit interface from this package, not the aliased HallOfFameRepo being
 * implemented.
 */
class HallOfFameRepoImpl(private val api: HallOfFameApi, private val resultHelper: ErrorResults) :
    HallOfFameRepo {

    override suspend fun getUserProfile(authorization: String): Resource<UserProfileData> {

        return try {
            val response =
                api.getUserProfileData(authorization)
            resultHelper.success(response)
        } catch (e: Exception) {
            // Any Exception from the network call or body parsing ends up here, for example an
            // HTTP error status or a timeout, and becomes a failure Resource.
            resultHelper.fromException(e)
        }
    }

    override suspend fun sendAppreciate(authorization: String): Resource<GaveAppreciateData> {
        return try {
            val response =
                api.appreciateUser(authorization)
            resultHelper.success(response)
        } catch (e: Exception) {
            resultHelper.fromException(e)
        }
    }

    override suspend fun getHallOfFameUsers(authorization: String): Resource<List<HallOfFameUsers>> {
        return try {
            val response =
                api.getHallOfFameData(authorization)
            resultHelper.success(response)
        } catch (e: Exception) {
            resultHelper.fromException(e)
        }
    }

    override suspend fun getUserAppreciateData(authorization: String): Resource<UserAppreciateData> {
        return try {
            val response =
                api.getUserAppreciateData(authorization)
            resultHelper.success(response)
        } catch (e: Exception) {
            resultHelper.fromException(e)
        }

    }
}
