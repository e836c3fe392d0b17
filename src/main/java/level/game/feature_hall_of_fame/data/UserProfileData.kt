/*
 * Gson model of a user profile response: activity history, the user's data and a total activity
 * count, read from snake_case JSON keys.
 */
package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import level.game.model.onboarding.User

@Keep
data class UserProfileData(
    @SerializedName("activity_history") val activityHistory: ActivityHistory,
    @SerializedName("user_data") val userData: User,
    @SerializedName("total_activities") val totalActivities: Int,
)
