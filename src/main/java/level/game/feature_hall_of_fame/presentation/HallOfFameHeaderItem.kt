package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * List item showing the Hall of Fame header.
 *
 * @param spacing The spacing between elements.
 */
internal class HallOfFameHeaderItem(val spacing: Float) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Output depends only on spacing, so the header looks the same in any list position.
        HallOfFameHeader(spacing = spacing.dp)
    }
}
