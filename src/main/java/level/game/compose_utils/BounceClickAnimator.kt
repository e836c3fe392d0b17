/*
 * Drives a shared scale Animatable toward pressedScale while the pressed state is true and back to
 * 1f otherwise; animate suspends until that animation finishes or is cancelled.
 */
package level.game.compose_utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State

class BounceClickAnimator(
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val pressedScale: Float,
    private val isPressed: State<Boolean>
) {

    suspend fun animate() {
        if (isPressed.value) {
            scaleAnimatable.animateTo(pressedScale)
        } else {
            scaleAnimatable.animateTo(1f)
        }
    }
}
