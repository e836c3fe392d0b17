/*
 * Groups activities under a completion time, with a mutable expand flag defaulting to false.
 */
package level.game.model

data class UserHistoryResponseItem(
    val completed_at: String,
    var isExpandable: Boolean = false,
    val data: ArrayList<ActivityResponseItem>,
)
