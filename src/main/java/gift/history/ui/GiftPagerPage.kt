/*
 * Renders one pager page as a TemplateItem for the gift template at that page index, marked
 * against the state's selected template URL. Template taps become OnTemplateSelected actions
 * through a remembered TextInputEventMapper.
 */
package gift.history.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState

class GiftPagerPage(
    private val cardWidth: Float,
    private val cardHeight: Float,
    private val changed: Int,
    private val onEvent: (ZaltaLioAction) -> Unit,
    private val state: ZaltaLioState,
) :
    PagerScope.(Int, Composer, Int) -> Unit {

    override fun invoke(scope: PagerScope, page: Int, composer: Composer, pageChanged: Int): Unit {
        val template = state.giftTemplates.get(page)
        val selectedTemplateUrl = state.selectedTemplateUrl

        // remember(onEvent) { TextInputEventMapper(onEvent) }
        composer.startReplaceableGroup(1157296644)
        val onEventChanged = composer.changed(onEvent)
        var onSelected = composer.rememberedValue()
        // A new mapper is built only on first composition or when onEvent changes, so
        // recompositions reuse the same callback instance.
        if (onEventChanged || onSelected == Composer.Empty) {
            onSelected = TextInputEventMapper(onEvent = onEvent)
            composer.updateRememberedValue(onSelected)
        }
        composer.endReplaceableGroup()

        // Example: changed 0x2A80 shifts to 0x550; masking keeps 0x50 and 0x100, giving 0x150 for
        // TemplateItem.
        val flags = changed shr 3
        TemplateItem(
            template = template,
            cardWidth = cardWidth,
            cardHeight = cardHeight,
            selectedTemplateUrl = selectedTemplateUrl,
            onSelected = onSelected as (String) -> Unit,
            composer = (composer),
            changed = flags and 0x70 or (flags and 0x380)
        )
    }
}
