/*
 * Data class pairing a user id with message text; both fields are reassignable.
 */
package level.game.model.ZaltaDex

data class ZaltaDexRequest(
    var user_id: String,
    var message: String,
)
