/*
 * Wraps a single non-null room_id string in a read-only data class.
 */
package level.game.model

data class WaitingRoomDetailsResponse(
    val room_id: String
)
