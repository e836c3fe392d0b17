/*
 * Sets a layer's horizontal and vertical scale to the animatable's current value; because the
 * value is read inside the layer block, changes update the layer without recomposition.
 */
package level.game.compose_utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleGraphicsLayer(
   private val scaleAnimatable: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = scaleAnimatable.value
        graphicsLayer.scaleY = scaleAnimatable.value
    }

}
