/*
 * Draws the selected user's profile screen from stored paddings, spacing, rank, appreciation flag
 * and two click handlers, converting each Float to dp only at call time.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import level.game.feature_hall_of_fame.data.UserProfileData

/**
 * Renders the selected user's profile; renders nothing while no profile is loaded.
 */
internal class HallOfFameDetailsLambda(
    val state: HallOfFameState,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val paddingBottom: Float,
    val isAppreciated: Boolean,
    val rank: Int,
    val onPrimaryClick: () -> Unit,
    val spacing: Float,
    val onSecondaryClick: () -> Unit,
    val changed: Int
) {
    @Composable
    operator fun invoke() {
        // The elvis return leaves the composable before HallOfFameScreen is reached, so a state
        // with null userDetails emits no UI at all; a state carrying a profile is needed to draw
        // anything.
        val safeState: UserProfileData = state.userDetails ?: return
        // Argument order: four paddings, the profile, the appreciation flag, the rank, the primary
        // click, the spacing, then the secondary click.
        HallOfFameScreen(
            paddingStart.dp,
            paddingTop.dp,
            paddingEnd.dp,
            paddingBottom.dp,
            safeState,
            isAppreciated,
            rank,
            onPrimaryClick,
            spacing.dp,
            onSecondaryClick
        )
    }
}
