package level.game.compose_utils

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/**
 * The picture at [url], [width] by [height], shown by loadImageForThisUrl (a shimmer box until it
 * has loaded); [onClick] runs on a tap.
 */
@Composable
fun NetworkImage(url: String?, modifier: Modifier = Modifier, width: Dp, height: Dp, onClick: (() -> Unit)? = null) {
    // A null url is passed on as an empty string.
    url.orEmpty().loadImageForThisUrl(modifier = modifier, width = width, height = height, onClick = onClick)
}

/**
 * The picture at [url], [width] by [height], scaled by [contentScale]; an [aspectRatio] above 0
 * (width / height) also holds the picture to that ratio. [onClick] runs on a tap.
 */
@Composable
fun loadImage(
    url: String?,
    modifier: Modifier = Modifier,
    height: Dp,
    width: Dp,
    onClick: (() -> Unit)? = null,
    aspectRatio: Float = 0f,
    contentScale: ContentScale = ContentScale.Inside
) {
    // Modifier.aspectRatio requires a ratio above 0, so the default 0 skips it; 1.5f would hold
    // the picture at 3:2.
    url.orEmpty().loadImageForThisUrl(
        modifier = if (aspectRatio > 0f) modifier.aspectRatio(aspectRatio) else modifier,
        width = width, height = height, onClick = onClick, contentScale = contentScale
    )
}
