package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep

import bn.b_2

/**
 * users comes from "data"; startCount and endCount travel alongside the list.
 */
@Keep
data class HallOfFameUsers(
    @b_2("data")
    val users: List<HallOfFameUserDetails>,
    @b_2("streak_from")
    val streakFrom: String,
    @b_2("start_count")
    val startCount: Int,
    @b_2("end_count")
    val endCount: Int,
    val badge: String,
)
