/*
 * Paints a sweeping white highlight behind a composable. SizeUpdater captures the composable's
 * measured size into state, an infinite transition moves a gradient's start across a range derived
 * from that width, and the gradient is redrawn as the background on each frame.
 */
package level.game.compose_utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.background

object ShimmerModifier {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // Starts at 0 by 0, so before the first layout the sweep range is 0 to 0; reading
        // size.value below recomposes this once the measured size is written.
        val size = remember { mutableStateOf(IntSize(0, 0)) }
        val transition = rememberInfiniteTransition(label = "")
        // The range extends two widths to either side: a width of 200 moves the start from -400 to
        // 400 every 800 ms, then restarts at -400.
        val startOffsetX by transition.animateFloat(
            initialValue = -2 * size.value.width.toFloat(),
            targetValue = 2 * size.value.width.toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(800)
            ),
            label = "shimmer_effect"
        )
        // The band spans one width from startOffsetX diagonally down to full height, with 0.6
        // alpha in its middle; outside it, the clamped end colors leave a constant 0.3 white.
        val mutableBrush = Brush.linearGradient(
            colors = listOf(
                Color.White.copy(
                    alpha = 0.3f
                ),
                Color.White.copy(
                    alpha = 0.6f
                ),
                Color.White.copy(
                    alpha = 0.3f
                )
            ),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.value.width, size.value.height.toFloat())
        )
        // The callback is remembered against the state object, which is itself remembered, so one
        // SizeUpdater lasts for the composable's lifetime.
        return modifier.background(mutableBrush)
            .onGloballyPositioned(remember(size) { SizeUpdater(size) })
    }
}
