/*
 * Holds one affirmation entry: its numeric id, type label and text.
 */
package level.game.model

data class AffirmationList(
    val id: Int,
    val type: String,
    val affirmation: String
)
