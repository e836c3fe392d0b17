/*
 * Holds the single composable that StreakWidget renders. It reads the StreakData stored for the
 * widget being drawn and passes it to WidgetContentPreview.
 */
package level.game.feature_widget

import androidx.compose.runtime.Composable
import androidx.glance.currentState
import widget.streak.StreakData

object WidgetPreviewHolder {
    val previewContent: @Composable () -> Unit = {
        val local = currentState<StreakData>()
        WidgetContentPreview(streakData = local)
    }
}
