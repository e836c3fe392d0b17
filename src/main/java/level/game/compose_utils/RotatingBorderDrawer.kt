package level.game.compose_utils

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.Color

class RotatingBorderDrawer(
    val animatedAngle: State<Float>,
    val dashStroke: Stroke
) : (ContentDrawScope) -> Unit {
    override fun invoke(
        drawScope: ContentDrawScope
    ) = with(drawScope) {
        // The wrapped content is drawn first, so the border always appears on top of it.
        drawContent()                   // draw the wrapped content first, the border goes on top of it

        val angle = animatedAngle.value
        // Uses half the width, so the circle fits square bounds. The 2 px inset keeps the stroke
        // from being clipped, e.g. width 100 gives radius 48.
        val borderRadius = drawScope.size.width / 2f - 2f

        // rotate the dashed circle around the center by the animated angle
        rotate(angle) {
            drawCircle(
                color = Color.Black,
                radius = borderRadius,
                style = dashStroke
            )
        }
    }

}
