/*
 * One favorite group: a category name, a string id and the activity items in that group.
 */
package level.game.model

data class MyFavoriteResponseItem(
    val category: String,
    val id: String,
    val data: ArrayList<ActivityResponseItem>
)
