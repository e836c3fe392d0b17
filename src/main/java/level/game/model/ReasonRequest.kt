/*
 * Pairs a user string with a reason string as one read-only value.
 */
package level.game.model

data class ReasonRequest(
    val user: String,
    val reason: String
)
