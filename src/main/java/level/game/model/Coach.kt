package level.game.model

import java.io.Serializable

/**
 * The coach header of a coach's task list.
 */
data class Coach(
    val name: String,
    val description: String,
    val thumbnail_url: String
) : Serializable
