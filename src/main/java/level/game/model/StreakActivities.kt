/*
 * Records one completed streak activity by id, with the completion time stored as text.
 */
package level.game.model

data class StreakActivities(
  val id:Long,
  val completed_at:String,
)
