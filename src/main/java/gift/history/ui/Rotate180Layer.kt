/*
 * Sets a 180-degree Y-axis rotation on the layer, the same effect as FlipLayer180.
 */
package gift.history.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object Rotate180Layer : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(p1: GraphicsLayerScope) {
        p1.rotationY = 180f
    }
}
