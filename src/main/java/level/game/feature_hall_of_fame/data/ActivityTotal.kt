/*
 * Pairs a count with an XP total for one activity in ActivityHistory.
 */
package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep

@Keep
data class ActivityTotal(
    val count: Int,
    val xp: Int
)
