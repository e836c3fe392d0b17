/*
 * Draws HallOfFameHeader with the streak range and badge, passing the bits of streakValue as a
 * Color.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable

/**
 * Renders the streak statistic.
 */
internal class HallOfFameStreakLambda(
    val spacing: Float,
    val streakValue: Long,
    val streakBounds: Pair<Int, Int>,
    val badge: String,
    val changed: Int
) {

    @Composable
    operator fun invoke() {
        // spacing is passed as a Float without any dp conversion.
        HallOfFameHeader(
            spacing = spacing,
            Color(streakValue.toULong()),
            streakBounds,
            badge
        )
    }
}
