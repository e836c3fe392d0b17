/*
 * Pairs an integer id with a message; data class equality compares both.
 */
package level.game.model

data class CommonResponse(
    val id: Int,
    val message: String
)
