/*
 * Builds the Hall of Fame list body by adding four items to a LazyListScope in fixed order: the
 * header, the leaderboard sections, then two predefined contents. The constructor's state,
 * paddings and callbacks feed the first two items.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Fills the Hall of Fame scaffold's list with the header, the user list and two fixed items.
 */
internal class HallOfFameScaffoldContent(
    val state: HallOfFameState,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val onStreakSelected: (listType: Int, rank: Int, totalStreak: Int, maxLevel: Int, message: String) -> Unit,
    val spacing: Float,
    val onBadgeClick: (badge: String) -> Unit,
    val onProfileClick: (HallOfFameEvent) -> Unit,
) {

    operator fun invoke(listScope: LazyListScope, innerPadding: PaddingValues) {
        // Each item object is built once per invoke and captured by its item lambda, so every
        // composition of that item reuses the same arguments.
        val headerItem = HallOfFameHeaderItem(spacing = spacing)
        listScope.item { headerItem(this) }
        val listItem = HallOfFameListItem(state, paddingStart, paddingTop, paddingEnd, onStreakSelected, onBadgeClick, onProfileClick)
        listScope.item { listItem(this) }
        // Key and content type are null, so these items are keyed by position; the order of the
        // four calls is the on-screen order.
        listScope.item(null, null, EmptyListItemContent)
        listScope.item(null, null, TaglineFooterContent)
    }
}
