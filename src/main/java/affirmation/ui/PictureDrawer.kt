/*
 * Draws content into an android.graphics.Picture and then onto the screen. It temporarily points
 * the draw context at a recording canvas, draws the content, puts the context back, and plays the
 * picture onto the original canvas, so the Picture holds the latest content after each draw.
 */
package affirmation.ui

import android.graphics.Picture
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class PictureDrawer(
    private val picture: Picture,
    private val pictureWidth: Int,
    private val pictureHeight: Int
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // beginRecording returns a native canvas; wrapping it as a Compose Canvas lets the draw
        // context use it.
        val pictureCanvas = Canvas(picture.beginRecording(pictureWidth, pictureHeight))
        val layoutDirection = drawScope.layoutDirection
        val size = drawScope.size
        // All four context values are saved before being replaced; if they were not put back,
        // later drawing would keep going into the picture.
        val previousDensity = drawScope.drawContext.density
        val previousLayoutDirection = drawScope.drawContext.layoutDirection
        val previousCanvas = drawScope.drawContext.canvas
        val previousSize = drawScope.drawContext.size
        // Points the draw context at the picture canvas while the content is drawn
        val recordingContext = drawScope.drawContext
        recordingContext.density = drawScope
        recordingContext.layoutDirection = layoutDirection
        recordingContext.canvas = pictureCanvas
        recordingContext.size = size
        // save and restore bracket the content so any transforms or clips it leaves behind stay
        // inside the recording.
        pictureCanvas.save()
        drawScope.drawContent()
        pictureCanvas.restore()
        val restoredContext = drawScope.drawContext
        restoredContext.density = previousDensity
        restoredContext.layoutDirection = previousLayoutDirection
        restoredContext.canvas = previousCanvas
        restoredContext.size = previousSize
        // Recording ends only after the context is restored, and the finished picture is drawn on
        // the original canvas, so the content still appears on screen.
        picture.endRecording()
        drawScope.drawContext.canvas.nativeCanvas.drawPicture(picture)
    }
}
