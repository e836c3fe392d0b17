/*
 * Gson wrapper whose templates list is read from the JSON key "DEFAULT_GIFTS".
 */
package level.game.feature_gift_subscription.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GiftTemplates(
    @SerializedName("DEFAULT_GIFTS")
    val templates: List<Template>
)
