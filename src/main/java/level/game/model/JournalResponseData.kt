/*
 * Groups a list of ActivityResponseItem entries under an id and a name.
 */
package level.game.model

data class JournalResponseData(
    val data: ArrayList<ActivityResponseItem>,
    val id: Int,
    val name: String
)
