/*
 * Unlike CommonResponse, id is a String and message is a Boolean.
 */
package level.game.model

data class CommonResponseBool(
    val id: String,
    val message: Boolean,
)
