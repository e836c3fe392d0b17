package app.billing

import level.game.feature_widget.data.WidgetData
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Streak endpoints on the app host. The widget call is keyed by the user's uuid, not a token.
 */
interface StreakApi {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @GET("v1/profile/streak/widget")
    suspend fun getStreakWidgetData(@Header("user_id") userId: String): WidgetData
}
