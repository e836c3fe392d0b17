/*
 * Reply that pairs an id with a GiftTemplates payload under the "data" key.
 */
package level.game.feature_gift_subscription.data

import androidx.annotation.Keep

@Keep
data class GiftTemplatesResponse(
    val id: Int,
    val data: GiftTemplates
)
