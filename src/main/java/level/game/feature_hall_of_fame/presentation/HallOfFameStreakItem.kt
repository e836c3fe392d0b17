package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * List item showing the streak statistic.
 *
 * @param spacing Spacing between elements.
 * @param streakValue The streak value shown.
 * @param streakBounds The bounds of the streak value.
 * @param badge The badge associated with the streak value.
 */
internal class HallOfFameStreakItem(
    val spacing: Float,
    val streakValue: Long,
    val streakBounds: Pair<Int, Int>,
    val badge: String,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Only spacing is named. streakValue, streakBounds and badge must stay in LabeledStat's
        // parameter order.
        HallOfFameHeader(spacing = spacing, Color(streakValue.toULong()), streakBounds, badge)
    }
}
