package gift.history.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

/** The redeem card's flip: its Y rotation and the alphas of its front and back faces. */
class TransitionData(rotation: State<Float>, animateFront: State<Float>, animateBack: State<Float>) {
    /**
     * Each read goes through the State, so readers always see the current animation value.
     */
    val rotation by rotation
    val animateFront by animateFront
    val animateBack by animateBack
}
