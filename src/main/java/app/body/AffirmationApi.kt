/*
 * Retrofit declarations for affirmation category and search endpoints; search returns a raw
 * Response so the caller can check the HTTP status before reading the body.
 */
package app.body

import level.game.model.IdWiseDataResponse
import level.game.model.affirmation.AffirmationCategory
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface AffirmationApi {
    @GET("v1/affirmations/category")
    suspend fun getAffirmationCategory(
        @Header("authorization") authorization: String
    ): AffirmationCategory

    /**
     * The search text is sent as the q query parameter, with the authorization header passed
     * through unchanged.
     */
    @GET("v1/search")
    suspend fun searchAffirmations(
        @Header("authorization") authorization: String, @Query("q") searchText: String
    ): Response<IdWiseDataResponse>
}
