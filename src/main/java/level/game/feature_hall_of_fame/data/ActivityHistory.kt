/*
 * Holds an ActivityTotal for each of meditation, music, workout and sleep.
 */
package level.game.feature_hall_of_fame.data

import androidx.annotation.Keep

@Keep
data class ActivityHistory(
    val meditation: ActivityTotal,
    val music: ActivityTotal,
    val workout: ActivityTotal,
    val sleep: ActivityTotal
)
