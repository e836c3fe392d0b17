/*
 * Holds a referral's id, name, image URL and creation-time string.
 */
package level.game.model

data class ReferralListResponseItem(
    val created_at: String,
    val id: Int,
    val image_url: String,
    val name: String
)
