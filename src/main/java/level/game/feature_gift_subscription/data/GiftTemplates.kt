package level.game.feature_gift_subscription.data

import androidx.annotation.Keep

import bn.b_2

@Keep
data class GiftTemplates(
    @b_2("DEFAULT_GIFTS")
    val templates: List<Template>
)
