/*
 * Gson model of one Hall of Fame user with name, uuid, and current and highest streak.
 */
package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * imageUrl and badge are nullable with empty-string defaults, so readers should handle null as
 * well as empty.
 */
@Keep
data class HallOfFameUserDetails(
    @SerializedName("image_url")
    val imageUrl: String? = "",
    val name: String,
    @SerializedName("user_highest_streak")
    val userHighestStreak: Int,
    @SerializedName("user_streak")
    val userStreak: Int,
    val uuid: String,
    val badge: String? = ""
)
