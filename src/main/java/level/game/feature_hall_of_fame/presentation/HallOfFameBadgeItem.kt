/*
 * Holds the arguments for one lazy-list item and, when the list composes that item, draws
 * HallOfFameUserList from them, turning the two Long fields into Color values.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * List item showing the Hall of Fame detailed content.
 */
internal class HallOfFameBadgeItem(
    val streakValue: Long,
    val state: HallOfFameState,
    val spacing: Float,
    val appreciationCount: Long,
    val streakBounds: Pair<Int, Int>,
    val onBadgeClick: (badge: String) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Color(ULong) wraps a packed colour value, so each Long's bits are reused unchanged
        // rather than read as a plain ARGB number.
        HallOfFameUserList(Color(streakValue.toULong()), state, spacing, Color(appreciationCount.toULong()), streakBounds, onBadgeClick)
    }
}
