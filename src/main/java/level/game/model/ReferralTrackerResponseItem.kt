/*
 * Read-only record of one referral tracker entry: two texts, image, link, claim flag and three
 * percentage values.
 */
package level.game.model

data class ReferralTrackerResponseItem(
    val background_image: String,
    val button_claim: Boolean,
    val middle_text: String,
    val start_percentage: Int,
    val percentage: Int,
    val top_text: String,
    val total_percentage: Int,
    val url: String
)
