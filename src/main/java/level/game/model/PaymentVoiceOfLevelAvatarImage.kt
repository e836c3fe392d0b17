/*
 * Holds an image's metadata: file name, content type, size, width, height, title, description and
 * URL.
 */
package level.game.model

data class PaymentVoiceOfLevelAvatarImage(
    val contentType: String,
    val description: String,
    val fileName: String,
    val height: Int,
    val size: Int,
    val title: String,
    val url: String,
    val width: Int
)
