/*
 * Draws a speech-bubble tail as a filled path anchored at the bottom-right corner of the drawing
 * area, in PRIMARY_COLOR. Being a function of DrawScope, an instance can be passed wherever a draw
 * lambda is expected.
 */
package app.community

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class BubbleTailDrawer(val tailSize: Dp): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {

        val path = Path()
        val x = size.width
        val y = size.height

        // Create the tail path
        path.moveTo(x, y - 60f)
        path.cubicTo(x, y - 60f,
            x + 30f, y - 20f,
            x + 30f, y - 20f,
        )
        // The second curve runs from 30 px past the right edge back left by tailSize pixels, and
        // close() then joins that point to the start 60 px above the bottom.
        path.cubicTo(
            x + 30f, y - 20f,
            x - tailSize.toPx(), y - 10f,
            x - tailSize.toPx(), y - 10f,

        )
        path.close()

        // Draw the tail at the bottom right of the bubble
        drawPath(
            path = path,
            color = PRIMARY_COLOR
        )
    }
}
