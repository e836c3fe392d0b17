/*
 * Packages a TemplateSelector call as a function object so Compose can invoke it later with its
 * own Composer.
 */
package gift.history.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState

internal class SectionContentLambda(
    private val width: Float,
    private val height: Float,
    private val changedFlags: Int,
    private val onAction: (ZaltaLioAction) -> Unit,
    private val state: ZaltaLioState,
) : Function2<Composer?, Int?, Unit> {
    /**
     * TemplateSelector takes state and onAction first, unlike this constructor. The flags come
     * after the Composer with their lowest bit set, and p2 is ignored.
     */
    override fun invoke(p1: Composer?, p2: Int?) {
        TemplateSelector(
            state,
            onAction,
            width,
            height,
            p1,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
