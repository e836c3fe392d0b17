/*
 * Pairs a text message with a boolean status flag.
 */
package level.game.model

data class JournalPage(
    val message: String,
    val status: Boolean
)
