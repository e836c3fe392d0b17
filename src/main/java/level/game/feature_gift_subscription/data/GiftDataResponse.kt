/*
 * Wraps gift entries; the JSON array under key data fills gifts, alongside an id.
 */
package level.game.feature_gift_subscription.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftDataResponse(
	val id: Int,
	@SerializedName("data")
	val gifts: List<GiftData>
)
