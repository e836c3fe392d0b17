/*
 * Shows an animated dialog whose two buttons leave the hall of fame, each through an action that
 * also finishes the activity.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.affirmation.showDialog
import level.game.R
import androidx.compose.ui.res.stringResource as localizedString

internal class ShowMyDownloadsDialog(private val activity: HallOfFameActivity) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Confirming opens the downloads screen; closing the dialog opens the maintenance screen
        // instead.
        showDialog(
            onConfirmPressed = OpenMyDownloadsAction(activity),
            closeDialog = OpenMaintenanceAction(activity),
            titleText = localizedString(R.string.download6),
            descriptionText = localizedString(R.string.download4),
            confirmButtonText = "Okay",
            cancelText = "My Downloads",
            showCancel = true,
        )
    }
}
