package level.game.model

/**
 * One coach in the coach list; thumbnail_url may be missing or empty.
 */
data class CoachListResponseItem(
    val id: Int,
    val name: String,
    val thumbnail_url: String?
) {
    /**
     * A coach matches a search when its name contains the query, ignoring case.
     */
    fun doesMatchSearchQuery(query: String): Boolean = name.contains(query, ignoreCase = true)
}
