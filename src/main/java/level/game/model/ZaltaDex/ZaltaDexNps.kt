/*
 * Immutable data class pairing a user id string with an integer score.
 */
package level.game.model.ZaltaDex

data class ZaltaDexNps(
    val user_id: String,
    val nps_score: Int
)
