package level.game.feature_hall_of_fame.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import dialogs.showDialog
import level.game.R
import resources.localizedString

internal class ShowMyDownloadsDialog(private val activity: HallOfFameActivity) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The confirm action opens downloads and dismiss opens maintenance, while the button texts
        // read "Okay" and "My Downloads"; which text maps to which action depends on showDialog.
        showDialog(
            onConfirm = OpenMyDownloadsAction(activity),
            onDismiss = OpenMaintenanceAction(activity),
            title = localizedString(R.string.download6),
            message = localizedString(R.string.download4),
            positiveButtonText = "Okay",
            negativeButtonText = "My Downloads",
            cancelable = true,
        )
    }
}
