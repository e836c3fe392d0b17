/*
 * Picks the background picture for the streak widget from StreakData.imageUrl and draws it cropped
 * to fill the column.
 */
package level.game.feature_widget

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.net.toUri
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import level.game.R
import widget.streak.StreakData

@Composable
fun ColumnScope.PreviewImageContent(streakData: StreakData) {
    val urlString = streakData.imageUrl
    val context = LocalContext.current
    // Computed once per composition with no key, so a later imageUrl in the same composition is
    // not re-read. The branch order matters. Https addresses are never fetched and show the
    // bundled widget_preview drawable. Content Uris, as written by getImageUrl, go straight to
    // Glance. Anything else is treated as a file path, falling back to the bundled drawable when
    // decodeFile returns null.
    val painter: ImageProvider = remember {
        when {
            urlString.startsWith("https:") ->
                ImageProvider(BitmapFactory.decodeResource(context.resources, R.drawable.widget_preview))
            urlString.startsWith("content://") ->
                androidx.glance.appwidget.ImageProvider(urlString.toUri())
            else ->
                ImageProvider(BitmapFactory.decodeFile(urlString) ?: BitmapFactory.decodeResource(context.resources, R.drawable.widget_preview))
        }
    }

    Image(
        provider = painter, contentDescription = null, modifier = GlanceModifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
