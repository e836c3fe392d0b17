/*
 * Holds one read-only status string.
 */
package level.game.model

data class ReasonResponse(
    val status: String
)
