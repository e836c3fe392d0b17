/*
 * Suspend contract for meditation data. It fetches a meditation by date string, wrapped in
 * Resource, lists coaches using an authorization value, and sends an email for an inspiration id.
 */
package app.meditation

import app.data.model.Resource
import level.game.model.CoachListResponse
import level.game.model.CommonResponse
import level.game.model.MeditationResponse
import level.game.model.SendEmailAPIRequest

interface MeditationService {

    suspend fun fetchMeditation(
        date: String,
    ) :Resource<MeditationResponse>
    /**
     * The coach list for the coach screen.
     */
    suspend fun getCoaches(
        authorization: String,
    ): CoachListResponse

    suspend fun sendEmail(
        inspiration_id: String,
        request: SendEmailAPIRequest
    ): CommonResponse
}
