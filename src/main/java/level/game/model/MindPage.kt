/*
 * Holds a message together with a boolean status flag.
 */
package level.game.model

data class MindPage(
    val message: String,
    val status: Boolean
)
