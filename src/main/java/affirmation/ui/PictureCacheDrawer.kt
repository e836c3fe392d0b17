/*
 * Installs a cached draw step that records the content into the given Picture, sized to the draw
 * area truncated to whole pixels (100.7 by 50.2 becomes 100 by 50).
 */
package affirmation.ui

import android.graphics.Picture
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

class PictureCacheDrawer(
    private val picture: Picture
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(it: CacheDrawScope): DrawResult {
        val pictureWidth = it.size.width.toInt()
        val pictureHeight = it.size.height.toInt()
        return it.onDrawWithContent(PictureDrawer(picture, pictureWidth, pictureHeight))
    }
}
