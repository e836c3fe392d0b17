package gift.history.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Shrinks a pager image's layer. Index 4 gets a uniform 0.9 scale, and every other index gets 0.8
 * wide by 0.79 tall.
 */
internal class PageScaleLayer(private val pageIndex: Int) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layerScope: GraphicsLayerScope) {
        val scale = when (pageIndex) {
            4 -> 0.9f
            else -> 0.79f
        }
        // For example, index 2 yields scaleX 0.8 and scaleY 0.79, a slight vertical squash.
        layerScope.scaleY = scale
        layerScope.scaleX = (
            when (pageIndex) {
                4 -> 0.9f
                else -> 0.8f
            }
        )
    }
}
