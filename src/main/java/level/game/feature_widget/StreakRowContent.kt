/*
 * Draws one row of the widget: a 30dp streak icon followed by the streak count from StreakData.
 * The count is padded 12dp on every side and uses the caller's label style.
 */
package level.game.feature_widget

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import level.game.R
import widget.streak.StreakData

@SuppressLint("RestrictedApi")
@Composable
fun RowScope.StreakRowContent(streakData: StreakData, labelStyle: TextStyle) {
    Image(
        provider = ImageProvider(R.drawable.streak_icon_widget),
        contentDescription = "streak_icon",
        modifier = GlanceModifier.size(30.dp)
    )
    Text(
        modifier = GlanceModifier.padding(12.dp),
        text = streakData.streak,
        style = labelStyle
    )
}
