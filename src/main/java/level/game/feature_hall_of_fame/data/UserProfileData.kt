package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep
import bn.b_2
import level.game.model.onboarding.User

/**
 * Each field is bound to its snake_case key by b_2, so renaming a property does not change the
 * expected wire format.
 */
@Keep
data class UserProfileData(
    @b_2("activity_history") val activityHistory: ActivityHistory,
    @b_2("user_data") val userData: User,
    @b_2("total_activities") val totalActivities: Int,
)
