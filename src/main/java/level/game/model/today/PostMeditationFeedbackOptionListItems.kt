/*
 * Serializable option row whose var fields let isSelected change in place.
 */
package level.game.model.today

import java.io.Serializable

data class PostMeditationFeedbackOptionListItems (
    var id: String,
    var name: String,
    var isSelected: Boolean
) : Serializable
