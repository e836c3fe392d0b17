/*
 * Draws the content, then fills the whole bounds with the gradient using DstIn, so colors stay but
 * alpha is multiplied by the gradient's: where the gradient is transparent, the content
 * disappears.
 */
package level.game.compose_utils

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ContentOverlayDrawer(
   gradient: LinearGradient
): (ContentDrawScope) -> Unit {
    private val brush: Brush = gradient

    override fun invoke(contentDrawScope: ContentDrawScope) {
        contentDrawScope.run {
            drawContent()
            // Masks the drawn content with the gradient's alpha
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }
    }

}
