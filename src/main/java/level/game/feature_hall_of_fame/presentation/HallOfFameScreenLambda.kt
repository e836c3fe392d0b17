/*
 * Holds the leaderboard state, paddings and callbacks and, when invoked with no scope, draws
 * HallOfFameLeaderboardSections with them.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

/**
 * Renders the Hall of Fame user list.
 */
internal class HallOfFameScreenLambda(
    val state: HallOfFameState,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val onStreakSelected: (listType: Int, rank: Int, totalStreak: Int, maxLevel: Int, message: String) -> Unit,
    val onBadgeClick: (badge: String) -> Unit,
    val onProfileClick: (HallOfFameEvent) -> Unit,
    val changed: Int,
) {

    @Composable
    operator fun invoke() {
        // The Float paddings become dp here; onStreakSelected takes list type, rank, streak total,
        // max level and a message.
        HallOfFameLeaderboardSections(
            state,
            paddingStart.dp,
            paddingTop.dp,
            paddingEnd.dp,
            onStreakSelected,
            onBadgeClick,
            onProfileClick
        )
    }
}
