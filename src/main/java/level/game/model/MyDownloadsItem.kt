/*
 * Pairs local file and thumbnail paths with an activity item, copying its id and category_id at
 * construction.
 */
package level.game.model

class MyDownloadsItem(
    val file_path: String,
    val thumbnail_path: String,
    val data_item: ActivityResponseItem
) {
    var id: Int = 0
    var category_id: Int = 0

    init {
        id = data_item.id
        category_id = data_item.category_id
    }


}
