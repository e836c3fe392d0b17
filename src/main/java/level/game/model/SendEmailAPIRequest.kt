/*
 * Holds the subject and body text of an email-sending request.
 */
package level.game.model

data class SendEmailAPIRequest(
    val subject: String,
    val text: String
)
