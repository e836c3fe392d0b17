/*
 * Holds a single create_mandate string, which is compared by value as a data class.
 */
package level.game.model

data class Options(
    val create_mandate: String
)
