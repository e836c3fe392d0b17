/*
 * Composable content lambda that calls showGiftSummary with the stored width, height, screen
 * state, Picture, action callback and enabled flag; it adds no logic of its own, so all drawing
 * and tap handling happen inside showGiftSummary.
 */
package gift.history.ui

import android.graphics.Picture
import androidx.compose.runtime.Composer
import app.zaltalio.GiftASubscriptionState as ZaltaLioState

class PictureBackgroundRenderer(
    private val width: Float,
    private val height: Float,
    private val modifier: ZaltaLioState ,
    private val picture: Picture,
    private val onAction: () -> Unit,
    private val enabled: Boolean
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        showGiftSummary(
            width = width,
            height = height,
            modifier = modifier ,
            picture = picture,
            onAction = onAction,
            enabled = enabled
        )
    }
}
