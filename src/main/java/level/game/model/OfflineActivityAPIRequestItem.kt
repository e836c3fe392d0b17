/*
 * One completed-activity record: xp, activity id, type, completion time string and level.
 */
package level.game.model

data class OfflineActivityAPIRequestItem(
    val xp: Int,
    val activity_id: String,
    val activity_type: Int,
    val completed_at: String,
    val level: Int
)
