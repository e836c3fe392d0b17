/*
 * Carries an integer id, a message and an image URL, all non-null.
 */
package level.game.model

data class ProfileImageUpdateResponse(
    val id: Int,
    val message: String,
    val image_url: String
)
