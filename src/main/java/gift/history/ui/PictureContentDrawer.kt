/*
 * Captures drawn content into an android Picture while still showing it. The draw context is
 * pointed at a Compose canvas that wraps the recording, then its earlier state is put back.
 */
package gift.history.ui

import android.graphics.Picture
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas

// Records the content into the picture, then draws the picture onto the original canvas.
internal class PictureContentDrawer(
    private val picture: Picture,
    private val width: Int,
    private val height: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val pictureCanvas =
            Canvas(picture.beginRecording(width, height))

        val contentDrawScope = scope
        val layoutDirection = contentDrawScope.layoutDirection
        val size = contentDrawScope.size

        // Saving and restoring density, direction, canvas and size keeps later drawing on the real
        // canvas; without it the rest of the frame would land in the picture.
        contentDrawScope.drawContext.apply {
            val prevDensity = density
            val prevLayoutDirection = this.layoutDirection
            val prevCanvas = canvas
            val prevSize = this.size
            density = contentDrawScope
            this.layoutDirection = layoutDirection
            canvas = pictureCanvas
            this.size = size
            pictureCanvas.save()
            contentDrawScope.drawContent()
            pictureCanvas.restore()
            density = prevDensity
            this.layoutDirection = prevLayoutDirection
            canvas = prevCanvas
            this.size = prevSize
        }
        // Recording has to end before the picture can be drawn.
        picture.endRecording()
        contentDrawScope.drawContext.canvas.nativeCanvas.drawPicture(picture)
    }
}
