/*
 * Shows the status dialog. The okay callback opens the downloads screen and the cancel callback
 * opens the maintenance screen, and each one finishes the activity.
 */
package level.game.feature_gift_subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dialogs.showDialog
import level.game.R

@Composable
internal fun ZaltaLioDialogContent(activity: ZaltaLioActivity) {
    showDialog(okayClick = OpenDownloadsAction(activity),
               cancelClick = OpenMaintenanceAction(activity),
               errorMsg = stringResource(R.string.download6),
               missingVideosMsg = stringResource(R.string.download4),
               leftBtnText = "Okay",
               showVideoButton = true,
               rightBtnText = "My Downloads")
}
