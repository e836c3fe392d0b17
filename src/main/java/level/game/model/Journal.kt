/*
 * Holds a count, an XP total and a percentage kept as text.
 */
package level.game.model

data class Journal(
    val count: Int,
    val percentage_value: String,
    val xp: Int
)
