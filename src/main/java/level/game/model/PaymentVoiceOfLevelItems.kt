/*
 * One review entry: a name, an avatar image, an integer rating, review text and a summary.
 */
package level.game.model

data class PaymentVoiceOfLevelItems(
    val avatarImage: PaymentVoiceOfLevelAvatarImage,
    val name: String,
    val rating: Int,
    val review: String,
    val summary: String
)
