package level.game.compose_utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.TextUnit

/** Extension forms of the modifiers and sizes the screens call in a chain. */
val TextUnit.nonScaledSp: TextUnit
    @Composable get() = scaledFontSize(this)

@Composable
fun Modifier.shimmerEffect(): Modifier = ShimmerModifier(this)

@Composable
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = ClearFocusOnKeyboardDismissModifier(this)

/** Fades the content out where [brush] is transparent (the brush is used as an alpha mask). */
fun Modifier.fadingEdge(brush: Brush): Modifier = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        // DstIn keeps the content only where the brush is opaque, scaled by the brush's alpha.
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

/** Paints [brush] (a gradient) behind the content. */
fun Modifier.brushBackground(brush: Brush): Modifier = background(brush)
