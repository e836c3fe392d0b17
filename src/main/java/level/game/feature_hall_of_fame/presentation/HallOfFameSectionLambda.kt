/*
 * Holds a streak number and an Int spacing and draws one StatItem with them when invoked.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.Composable

/**
 * Renders a single stat item.
 */
internal class HallOfFameSectionLambda(
    val streakNumber: Int,
    val spacing: Int,
    val changed: Int
) {

    @Composable
    operator fun invoke() {
        // Spacing stays an Int here; no dp conversion is applied.
        StatItem(
            streakNumber = streakNumber,
            spacing = spacing
        )
    }
}
