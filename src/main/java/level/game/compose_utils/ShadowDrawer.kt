/*
 * Paints a rounded-rectangle shadow straight onto the draw scope's canvas, sized from the scope's
 * bounds plus spread and offsets, optionally blurred, in shadowColor at shadowAlpha. Only the
 * shadow is drawn, so anything drawn after it in the same pass lands on top.
 */
package level.game.compose_utils

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ShadowDrawer(
    private val spread: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val blurRadius: Dp,
    private val shadowColor: Color,
    private val shadowAlpha: Float,
    private val cornerRadius: Dp
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val canvas = drawScope.drawContext.canvas
        // A new Paint is built on every call, so no paint settings carry over between frames.
        val shadowPainter = Paint()
        // A negative spread shrinks the shadow inside the bounds instead of growing it.
        val spreadPx = drawScope.run { spread.toPx() }
        // The rectangle grows by spread on every side and is shifted by the offsets. Example:
        // spread 4px, offsetX 2px, width 100px gives left -2 and right 106, so offsets move
        // the shadow without stretching it.
        val left = 0f - spreadPx + drawScope.run { offsetX.toPx() }
        val top = 0f - spreadPx + drawScope.run { offsetY.toPx() }
        val right = drawScope.run { size.width + spreadPx + offsetX.toPx() }
        val bottom = drawScope.run { size.height + spreadPx + offsetY.toPx() }

        shadowPainter.asFrameworkPaint().run {
            // The mask filter is set only for a non-zero radius, since BlurMaskFilter rejects a
            // radius that is not positive; at 0.dp the shadow has hard edges.
            if (blurRadius != 0.dp) {
                maskFilter = (BlurMaskFilter(
                    drawScope.run { blurRadius.toPx() },
                    BlurMaskFilter.Blur.NORMAL
                ))
            }
            // copy(alpha) replaces the color's own alpha rather than scaling it: a
            // half-transparent black with shadowAlpha 0.3 paints at 0.3, not 0.15.
            this.color = (shadowColor
                .copy(alpha = shadowAlpha)
                .toArgb())
        }
        canvas.run {
            // The same px value is used for both corner radii, which gives circular corners.
            val cornerRadiusPx = drawScope.run { cornerRadius.toPx() }
            drawRoundRect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                radiusX = cornerRadiusPx,
                radiusY = cornerRadiusPx,
                paint = shadowPainter
            )
        }
    }

}
