/*
 * Pairs a category name with its list of music activity items.
 */
package level.game.model

import java.io.Serializable

data class StoryResponseList(
    val music: ArrayList<ActivityResponseItem>,
    val category: String
):Serializable
