/*
 * Lays out the text part of the widget: a full-width centered row with the streak icon and count,
 * then the card title below it with 10dp of top padding.
 */
package level.game.feature_widget

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import widget.streak.StreakData

@SuppressLint("RestrictedApi")
@Composable
fun ColumnScope.StreakColumnContent(streakData: StreakData, valueStyle: TextStyle, labelStyle: TextStyle) {

    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Here the streak count is styled with labelStyle, while the title below uses valueStyle.
        StreakRowContent(streakData, labelStyle)
    }

    Text(modifier = GlanceModifier.padding(top = 10.dp), text = streakData.title, style = valueStyle)
}
