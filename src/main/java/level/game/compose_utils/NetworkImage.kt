package level.game.compose_utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The picture at [url], [width] by [height], shown by loadImageForThisUrl (a shimmer box until it
 * has loaded); [onClick] runs on a tap.
 */
@Composable
fun NetworkImage(url: String?, modifier: Modifier = Modifier, width: Dp, height: Dp, onClick: (() -> Unit)? = null) {
    url.orEmpty().loadImageForThisUrl(modifier = modifier, width = width, height = height, onClick = onClick)
}
