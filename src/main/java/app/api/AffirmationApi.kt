/*
 * Declares four suspend calls, each taking a token: three fetches return results wrapped in
 * Resource, while sendEmail also takes a request and returns CommonResponse unwrapped.
 */
package app.api

import app.data.model.Resource
import level.game.model.AffirmationResponse
import level.game.model.CommonResponse
import level.game.model.SendEmailAPIRequest
import level.game.model.affirmation.AffirmationCategory

interface AffirmationApi {

    suspend fun fetchAffirmations(token: String): Resource<AffirmationResponse>
    suspend fun fetchAffirmationCategories(token: String): Resource<AffirmationCategory>
    suspend fun fetchCommonResponses(token:String): Resource<CommonResponse>
    suspend fun sendEmail(
        token: String, request: SendEmailAPIRequest
    ): CommonResponse

}
