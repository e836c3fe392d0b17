/*
 * Lazy-list item wrapping HallOfFameLeaderboardSections: it keeps the state, three paddings and
 * three callbacks, and passes them on when the list composes this item.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * List item showing the Hall of Fame user list.
 */
internal class HallOfFameListItem(
    val state: HallOfFameState,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val onStreakSelected: (listType: Int, rank: Int, totalStreak: Int, maxLevel: Int, message: String) -> Unit,
    val onBadgeClick: (badge: String) -> Unit,
    val onProfileClick: (HallOfFameEvent) -> Unit,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Paddings are stored as Float and become dp only here; no bottom padding is passed.
        HallOfFameLeaderboardSections(
            state, paddingStart.dp, paddingTop.dp, paddingEnd.dp, onStreakSelected, onBadgeClick, onProfileClick
        )
    }
}
