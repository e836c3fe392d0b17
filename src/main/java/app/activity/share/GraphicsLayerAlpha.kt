package app.activity.share

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Sets `alpha = 0.99f` on a [GraphicsLayerScope] receiver. */
object GraphicsLayerAlpha : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Just under 1, so content is nearly opaque yet drawn in its own layer.
        graphicsLayer.alpha = 0.99f
    }
}
