/*
 * Emits the widget's two layers in order: a bottom-aligned column holding the background image,
 * then a centered column with the streak row and title. Both columns receive the same StreakData,
 * and the text styles go only to the text column.
 */
package level.game.feature_widget

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.text.TextStyle
import widget.streak.StreakData

@SuppressLint("RestrictedApi")
@Composable
fun WidgetContent(streakData: StreakData, valueStyle: TextStyle, labelStyle: TextStyle) {
    Column(
        modifier = GlanceModifier,
        verticalAlignment = Alignment.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PreviewImageContent(streakData)
    }
    Column(
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StreakColumnContent(streakData, valueStyle, labelStyle)
    }
}
