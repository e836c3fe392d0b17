/*
 * Groups the three float State values that are read together for a flip.
 */
package gift.history.ui

import androidx.compose.runtime.State

internal class FlipAnimationSpecs(
    val rotation: State<Float>,
    val animateFront: State<Float>,
    val animateBack: State<Float>,
)
