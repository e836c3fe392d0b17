package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * The offline dialog: [errorMsg] as the heading over [missingVideosMsg]. The [leftBtnText] button
 * (and dismissing) calls [cancelClick]; when [showVideoButton] is set, the [rightBtnText] button
 * calls [okayClick] (the downloads, which play offline).
 */
@Composable
fun showDialog(
    okayClick: () -> Unit,
    cancelClick: () -> Unit,
    errorMsg: String,
    missingVideosMsg: String,
    leftBtnText: String,
    showVideoButton: Boolean,
    rightBtnText: String
) {
    // Tapping outside or pressing back runs cancelClick, the same as the left button. Without
    // showVideoButton the confirm slot is empty and only the left button shows.
    AlertDialog(
        onDismissRequest = cancelClick,
        confirmButton = { if (showVideoButton) TextButton(onClick = okayClick) { Text(rightBtnText) } },
        dismissButton = { TextButton(onClick = cancelClick) { Text(leftBtnText) } },
        title = { Text(errorMsg) },
        text = { Text(missingVideosMsg) },
    )
}
