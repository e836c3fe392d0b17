/*
 * Fills the list screen for one streak range: a header-style streak item on top, the user list
 * below, then two predefined contents.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Fills the Hall of Fame list screen with the streak stat, the detailed content and two fixed items.
 */
internal class HallOfFameScreenContent(
    val state: HallOfFameState,
    val spacing: Float,
    val streakValue: Long,
    val streakBounds: Pair<Int, Int>,
    val badge: String,
    val spacing2: Float,
    val streakLength: Long,
    val onProfileClick: (String)->Unit
) {

    operator fun invoke(listScope: LazyListScope, innerPadding: PaddingValues) {
        // The streak item gets spacing2, while the badge item below gets spacing.
        val streakItem = HallOfFameStreakItem(spacing = spacing2, streakValue = streakValue, streakBounds, badge)
        listScope.item { streakItem(this) }
        // Arguments cross over here: streakLength fills the badge item's streakValue slot,
        // streakValue fills its appreciationCount slot, and onProfileClick serves as its badge
        // click handler.
        val badgeItem = HallOfFameBadgeItem(streakLength, state, spacing, streakValue, streakBounds, onProfileClick)
        listScope.item { badgeItem(this) }
        listScope.item(null, null, PlaceholderListItemContent)
        listScope.item(null, null, StatsFooterContent)
    }
}
