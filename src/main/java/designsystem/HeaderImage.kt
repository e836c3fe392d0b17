package designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/**
 * A full-width header picture [height] tall that fades from [topColor] at the top, through clear,
 * into [bottomColor] at the bottom, so it blends into the screen around it.
 */
@Composable
fun HeaderImage(@DrawableRes imageRes: Int, topColor: Color, height: Dp, bottomColor: Color) {
    Box(Modifier.fillMaxWidth().height(height)) {
        // Crop fills the whole width and height. Parts of the picture that don't fit are cut off
        // rather than letterboxed.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().height(height)
        )
        // Drawn after the image, so it sits on top. The three colours spread evenly: topColor at
        // 40% alpha at the top, clear at mid-height, bottomColor fully opaque at the bottom.
        Box(
            Modifier.fillMaxWidth().height(height).background(
                Brush.verticalGradient(listOf(topColor.copy(alpha = 0.4f), Color.Transparent, bottomColor))
            )
        )
    }
}
