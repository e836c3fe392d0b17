/*
 * Applies a flip animation's current alpha and a density-scaled camera distance to a graphics
 * layer.
 */
package gift.history.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaGraphicsLayerBlock(private val spec: FlipAnimationSpecs) : GraphicsLayerScope.() -> kotlin.Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        with(layer) {
            alpha = spec.alpha.value
            cameraDistance = 8 * density
        }
    }
}
