/*
 * Pairs a numeric id with an image URL string.
 */
package level.game.model

data class ReferralImageResponse(
    val id: Int,
    val image_url: String
)
