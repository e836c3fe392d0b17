/*
 * Draw callback that strokes a rounded rectangle over the whole draw area, using the given color
 * and stroke style.
 */
package app.activity.share

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class DrawBehindCircle(
    private val color: Color,
    private val stroke: Stroke,
) : (DrawScope) -> Unit {
    override fun invoke(it: DrawScope) {
        // The 8 dp radius is turned into pixels with the scope's density, for example 16 px at
        // density 2. It is recomputed on every draw.
        val cornerSize = it.run { 8.dp.toPx() }
        it.drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(cornerSize, cornerSize),
            style = stroke,
        )
    }
}
