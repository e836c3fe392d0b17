/*
 * Gson model of one gift template: header, body and custom message texts plus a full and a cropped
 * image URL, each mapped from a snake_case JSON key.
 */
package level.game.feature_gift_subscription.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Template(
    @SerializedName("body_text")
    val bodyText: String,
    @SerializedName("custom_message")
    val customMessage: String,
    @SerializedName("header_text")
    val headerText: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("cropped_img_url")
    val croppedImageUrl: String,
)
