/*
 * Pairs a message string with a boolean status flag.
 */
package level.game.model

data class TodayPage(
    val message: String,
    val status: Boolean,
)
