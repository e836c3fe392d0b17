/*
 * Hands the StreakData unchanged to StreakWidgetContent.
 */
package level.game.feature_widget

import androidx.compose.runtime.Composable
import widget.streak.StreakData

@Composable
fun WidgetContentPreview(streakData: StreakData) {
    StreakWidgetContent(streakData)
}
