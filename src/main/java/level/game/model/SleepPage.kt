/*
 * Carries the sleep screen's status flag together with its message.
 */
package level.game.model

data class SleepPage(
    val message: String,
    val status: Boolean
)
