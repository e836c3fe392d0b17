/*
 * A named group of activity items with a numeric id and a category name.
 */
package level.game.model

data class NewResponseItem(
    val data: ArrayList<ActivityResponseItem>,
    val id: Int,
    val name: String,
    val category_name: String
)
