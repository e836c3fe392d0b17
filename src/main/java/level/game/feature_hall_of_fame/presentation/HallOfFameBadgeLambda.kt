/*
 * Stores the same inputs as the lazy-item variant and, when invoked without a scope, draws
 * HallOfFameUserList from them.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable

/**
 * Renders the Hall of Fame detailed content.
 */
internal class HallOfFameBadgeLambda(
    val streakValue: Long,
    val state: HallOfFameState,
    val spacing: Float,
    val appreciationCount: Long,
    val streakBounds: Pair<Int, Int>,
    val onBadgeClick: (badge: String) -> Unit,
    val changed: Int
) {

    @Composable
    operator fun invoke() {
        // Both Longs become colours by reusing their bits through toULong; the remaining arguments
        // pass through unchanged.
        HallOfFameUserList(
            Color(streakValue.toULong()),
            state,
            spacing,
            Color(appreciationCount.toULong()),
            streakBounds,
            onBadgeClick
        )
    }
}
