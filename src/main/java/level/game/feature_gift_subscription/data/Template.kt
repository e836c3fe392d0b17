package level.game.feature_gift_subscription.data

import androidx.annotation.Keep

import bn.b_2

/**
 * Each b_2 name maps a snake_case key; renaming a property alone keeps parsing intact.
 */
@Keep
data class Template(
    @b_2("body_text")
    val bodyText: String,
    @b_2("custom_message")
    val customMessage: String,
    @b_2("header_text")
    val headerText: String,
    @b_2("image_url")
    val imageUrl: String,
    @b_2("cropped_img_url")
    val croppedImageUrl: String,
)
