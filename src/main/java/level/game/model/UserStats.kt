/*
 * Holds three non-null integer statistics that cannot be changed after construction.
 */
package level.game.model

data class UserStats (
    val  longestStreak: Int,
    val  meditationsCount: Int,
    val otherActivitiesCount: Int,
)
