/*
 * Graphics layer block that draws content at one and a half times its size on both axes.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleUpGraphicsLayer : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(scope: GraphicsLayerScope) {
        scope.scaleX = 1.5f
        scope.scaleY = 1.5f
    }
}
