/*
 * Gson model of a Hall of Fame page: the JSON "data" list of users, with streak_from, start_count,
 * end_count and a badge string alongside it.
 */
package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HallOfFameUsers(
    @SerializedName("data")
    val users: List<HallOfFameUserDetails>,
    @SerializedName("streak_from")
    val streakFrom: String,
    @SerializedName("start_count")
    val startCount: Int,
    @SerializedName("end_count")
    val endCount: Int,
    val badge: String,
)
