/*
 * Holds one playlist entry as read-only string fields plus an integer id, and is Serializable.
 */
package level.game.model.workout

import java.io.Serializable

data class WorkoutPlayListDetails(
    val at_time: String,
    val content_url: String,
    val description: String,
    val id: Int,
    val name: String,
    val thumbnail_url: String,
    val type: String,
    val workout_id: String
) : Serializable
