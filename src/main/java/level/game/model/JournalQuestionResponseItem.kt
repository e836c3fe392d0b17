/*
 * Holds one question's text with its own id and a details_id.
 */
package level.game.model

data class JournalQuestionResponseItem(
    val details_id: Int,
    val id: Int,
    val question: String
)
