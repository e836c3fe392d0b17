package level.game.compose_utils

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/** Loads [url] as a clickable image of the given width-to-height [aspectRatio]. */
@Composable
fun loadImage(url: String, modifier: Modifier = Modifier, height: Dp, width: Dp, onClick: () -> Unit, aspectRatio: Int) {
    url.loadImageForThisUrl(
        modifier = modifier.aspectRatio(aspectRatio.toFloat()),
        width = width,
        height = height,
        onClick = onClick,
        contentScale = ContentScale.FillWidth
    )
}
