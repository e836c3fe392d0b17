/*
 * Builds the cached draw step for a picture, matching the lambda shape Modifier.drawWithCache
 * takes. The layout size is truncated to whole pixels, so 120.6 by 48.9 becomes 120 by 48, before
 * drawing is handed to PictureContentDrawer.
 */
package gift.history.ui

import android.graphics.Picture
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

internal class CachedPictureDrawer(
    private val picture: Picture,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val width = scope.size.width.toInt()
        val height = scope.size.height.toInt()
        return scope.onDrawWithContent(PictureContentDrawer(picture, width, height))
    }
}
