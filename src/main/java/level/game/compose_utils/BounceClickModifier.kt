/*
 * Builds a press-scaling click modifier. The clickable's interaction source feeds a pressed state,
 * each change of that state runs BounceClickAnimator on a remembered Animatable, and
 * ScaleGraphicsLayer applies the animated value as the layer scale.
 */
package level.game.compose_utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.clickable

class BounceClickModifier(
    private val pressedScale: Float,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed = interactionSource.collectIsPressedAsState()
        val scaleAnimatable = remember { Animatable(1f) }
        val bounceClickAnimator = BounceClickAnimator(
            scaleAnimatable = scaleAnimatable,
            pressedScale = pressedScale,
            isPressed = isPressed
        )
        // Keyed on the pressed value, so each press or release cancels the running coroutine and
        // starts a new animation from wherever the scale currently is.
        LaunchedEffect(isPressed.value) {
            bounceClickAnimator.animate()
        }
        // A null indication removes the default ripple, leaving the scale change as the only press
        // feedback; the click action is remembered per onClick so one instance is reused.
        return modifier.then(Modifier)
            .graphicsLayer( ScaleGraphicsLayer(scaleAnimatable ))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onClick) { ClickCallbackAction(onClick) }
            )
    }

}
