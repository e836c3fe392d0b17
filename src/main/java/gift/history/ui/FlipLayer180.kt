/*
 * Graphics layer block that rotates content 180 degrees around the Y axis, showing it mirrored.
 */
package gift.history.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object FlipLayer180 : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(p1: GraphicsLayerScope) {
        p1.rotationY = 180f
    }
}
