/*
 * Records one activity completion, and init copies meditationId into the mutable id field.
 */
package level.game.model

class OfflineActivityItem(val xpPoints: Int, val meditationId: String, val activityType: Int, val completedAt: String) {
    var id: String = ""

    init {
        id = meditationId
    }

}
