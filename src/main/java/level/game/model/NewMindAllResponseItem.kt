/*
 * Groups meditation activity items under one category name; data class equality compares both
 * fields.
 */
package level.game.model

data class NewMindAllResponseItem(
    val meditations: ArrayList<ActivityResponseItem>,
    val category: String
)
