/*
 * Adapts the API client to the meditation service. Fetching a meditation catches any exception and
 * hands both the response and the failure to the error-results helper, so the caller always gets a
 * Resource back. The coach-list and email calls return the raw API response, and their exceptions
 * reach the caller.
 */
package mind.data

import app.billing.ErrorResults
import app.data.model.ApiService
import app.data.model.Resource
import app.meditation.MeditationService
import level.game.model.CoachListResponse
import level.game.model.CommonResponse
import level.game.model.MeditationResponse
import level.game.model.SendEmailAPIRequest

class MindMeditationRepoImpl(
    private val api: ApiService,
    private val resultWrapper: ErrorResults
) : MeditationService {

    override suspend fun fetchMeditation(
        meditationId: String
    ): Resource<MeditationResponse> {
        // Any exception from the call is converted by fromException instead of being thrown, so
        // callers only need to inspect the returned Resource.
        return try {
            val response = api.getDeeplinkMeditationInfo(meditationId)
            resultWrapper.success(response)
        } catch (e: Exception) {
            resultWrapper.fromException(e)
        }
    }

    override suspend fun getCoaches(
        authorization: String
    ): CoachListResponse {
        // Returns the API result as is; exceptions reach the caller.
        return api.getCoaches(authorization)
    }

    override suspend fun sendEmail(
        authorization: String,
        request: SendEmailAPIRequest
    ): CommonResponse {
        // Like getCoaches and unlike fetchMeditation, nothing is wrapped here: the response is
        // returned as is and errors propagate.
        return api.sendEmail(authorization, request)
    }
}
