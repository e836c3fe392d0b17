/*
 * Composable content lambda that draws ScreenContent with the title, visibility flag, screen state
 * and callbacks fixed at construction; a null title is passed through as is, and the Composer and
 * Int arguments are not used here.
 */
package gift.history.ui

import androidx.compose.runtime.Composer
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState

class GiftSheetContentRenderer(
    private val title: String?,
    private val onBack: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onEvent: (ZaltaLioAction) -> Unit,
    private val modifier: ZaltaLioState ,
    private val visible: Boolean
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        ScreenContent(
            modifier = modifier ,
            onEvent = onEvent ,
            onBack = onBack ,
            visible = visible,
            title = title ,
            onDismiss = onDismiss
        )
    }
}
