/*
 * Implements the affirmation repository over two network clients. Emails, affirmations and
 * activity completion go through ApiService, while categories come from the AffirmationApi body
 * client. The fetch methods turn thrown exceptions into results instead of rethrowing them. The
 * first two fetches use the ErrorResults wrapper, and the completion call builds a Resource
 * directly with error details for its endpoint.
 */
package feature.affirmations.data

import app.alerts.toApiErrorDetails
import app.api.AffirmationApi as AffirmationRepo
import app.billing.ErrorResults
import app.body.AffirmationApi
import app.data.model.ApiService
import app.data.model.Resource
import level.game.model.AffirmationResponse
import level.game.model.CommonResponse
import level.game.model.SendEmailAPIRequest
import level.game.model.affirmation.AffirmationCategory

class AffirmationRepoImpl(
    val api: ApiService,
    val categoryApi:AffirmationApi,
    val resultWrapper: ErrorResults
) : AffirmationRepo {
    override suspend fun sendEmail(
        token: String,
        request: SendEmailAPIRequest
    ): CommonResponse {
        // There is no try block here, so any exception from the call reaches the caller.
        return api.sendEmail(token,request)
    }


    override suspend fun fetchAffirmationCategories(token: String): Resource<AffirmationCategory> {
     return try {
        val response=categoryApi.getAffirmationCategory(token)
         resultWrapper.success(response)
     }catch (ex:Exception){
         val errorDetails = ex.toApiErrorDetails(
             requestPayload = token,
             endpoint = "v1/affirmations/category",
             method = "getAffirmationCategory")
         Resource.error<AffirmationCategory>(
             errorDetails,
             ex.message ?: "Error Occurred"
         )
         // The last expression is the catch block's value, so on failure the method returns the
         // wrapper's result for the exception.
         resultWrapper.fromException(ex)
     }
    }

    override suspend fun fetchAffirmations(token: String): Resource<AffirmationResponse> {
        return try {
            val response = api.getAffirmations(token)
            resultWrapper.success(response)
        } catch (ex: Exception) {
            val errorDetails = ex.toApiErrorDetails(
                requestPayload = token,
                endpoint = "v1/affirmations",
                method = "getAffirmation"
            )

            Resource.error<AffirmationResponse>(
                errorDetails,
                ex.message ?: "Error Occurred"
            )

            // As with categories, a failure returns the wrapper's result built from the exception.
            resultWrapper.fromException(ex)
        }
    }

    /**
     * Unlike the two fetches above, this call builds its Resource itself and does not use the
     * wrapper.
     */
    override suspend fun fetchCommonResponses(token: String): Resource<CommonResponse> {
        try {

            val response = api.completeActivity(token)
            return Resource.success(response)

        } catch (ex: Exception) {
            val errorDetails = ex.toApiErrorDetails(
                requestPayload = token,
                endpoint = "v1/activity/completed",
                method =  "taskCompleteAddXpPoints")
            // A failure returns an error Resource carrying request details for
            // v1/activity/completed and the exception message, or "Error Occurred" when the
            // message is null.
            return Resource.error(
                errorDetails,
                ex.message ?: "Error Occurred"
            )

        }
    }
}
