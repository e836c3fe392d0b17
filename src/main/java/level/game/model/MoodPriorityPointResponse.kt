/*
 * Holds an int id, a message and three further ids kept as strings.
 */
package level.game.model

data class MoodPriorityPointResponse(
    val id: Int,
    val message: String,
    val mood_id:String,
    val goal:String,
    val important_id:String
)
