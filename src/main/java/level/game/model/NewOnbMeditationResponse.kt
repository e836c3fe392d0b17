/*
 * Carries one meditation activity together with an id and a message string.
 */
package level.game.model

data class NewOnbMeditationResponse(
    val id: String,
    val message: String,
    val meditation: ActivityResponseItem,
)
