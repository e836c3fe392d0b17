/*
 * Holds a count, an xp value and a percentage kept as a string.
 */
package level.game.model

data class Mind(
    val count: Int,
    val percentage_value: String,
    val xp: Int
)
