/*
 * Holds padding and spacing as raw Float values. When invoked, it calls HallOfFameScreen with each
 * of them converted to dp and passes the profile, expansion flag, selected index and both
 * callbacks through unchanged.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import level.game.feature_hall_of_fame.data.UserProfileData

@Suppress("unused")
internal class HallOfFameSectionContent(
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val startPadding: Float,
    private val endPadding: Float,
    private val profile: UserProfileData,
    private val expanded: Boolean,
    private val selectedIndex: Int,
    private val onClickCallback: () -> Unit,
    private val spacing: Float,
    private val onRetryCallback: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and must match HallOfFameScreen's parameter order; each Float
        // becomes dp, so 16f becomes 16.dp.
        HallOfFameScreen(
            horizontalPadding.dp,
            verticalPadding.dp,
            startPadding.dp,
            endPadding.dp,
            profile,
            expanded,
            selectedIndex,
            onClickCallback,
            spacing.dp,
            onRetryCallback
        )
    }
}
