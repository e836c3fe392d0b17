package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

/**
 * Renders the Hall of Fame header with the given spacing.
 */
class HallOfFameHeaderComposable(val index: Int, val spacing: Float) {

    @Composable
    operator fun invoke() {
        // The header is drawn from spacing alone, so every call renders the same header.
        HallOfFameHeader(spacing = spacing.dp)
    }
}
