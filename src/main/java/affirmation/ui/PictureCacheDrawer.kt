package affirmation.ui

import android.graphics.Picture
import g2.CacheDrawScope
import g2.DrawResult

/**
 * Sizes the recording to the current draw area in whole pixels.
 */
class PictureCacheDrawer(
    private val picture: Picture
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(it: CacheDrawScope): DrawResult {
        // Fractional sizes are cut off, for example a width of 120.7 becomes 120.
        val pictureWidth = it.size.width.toInt()
        val pictureHeight = it.size.height.toInt()
        return it.onDrawWithContent(PictureDrawer(picture, pictureWidth, pictureHeight))
    }
}
