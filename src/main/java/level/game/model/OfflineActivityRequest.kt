/*
 * Wraps a list of activity records under a single activities property.
 */
package level.game.model

data class OfflineActivityRequest(
    val activities: ArrayList<OfflineActivityAPIRequestItem>
)
