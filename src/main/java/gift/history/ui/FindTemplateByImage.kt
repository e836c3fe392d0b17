/*
 * Looks up the gift template whose imageUrl equals the history item's imgUrl when invoked.
 */
package gift.history.ui

import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import level.game.feature_gift_subscription.data.GiftHistoryItem
import level.game.feature_gift_subscription.data.Template

internal class FindTemplateByImage(
    private val state: ZaltaLioState,
    private val giftItem: GiftHistoryItem,
) : Function0<Template> {
    override fun invoke(): Template {
        // first throws NoSuchElementException when no template matches. With duplicate URLs, the
        // earliest entry in giftTemplates wins.
        return state.giftTemplates.first { it.imageUrl == giftItem.imgUrl }
    }
}
