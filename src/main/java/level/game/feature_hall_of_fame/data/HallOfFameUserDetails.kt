package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep

import bn.b_2

/**
 * imageUrl and badge are nullable with "" defaults; other fields are required.
 */
@Keep
data class HallOfFameUserDetails(
    @b_2("image_url")
    val imageUrl: String? = "",
    val name: String,
    @b_2("user_highest_streak")
    val userHighestStreak: Int,
    @b_2("user_streak")
    val userStreak: Int,
    val uuid: String,
    val badge: String? = ""
)
