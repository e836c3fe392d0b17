package affirmation.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/**
 * A message dialog with one action button; with isDismissable false, back and outside taps do not
 * close it.
 */
@Composable
fun BaseDialog(
    onDismissRequest: () -> Unit,
    onActionClick: () -> Unit,
    text: String,
    subText: String,
    actionText: String,
    isDismissable: Boolean = true
) {
    // The action button only calls onActionClick and never onDismissRequest, so the caller must
    // close the dialog itself on that path.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text) },
        text = { Text(subText) },
        confirmButton = { TextButton(onClick = onActionClick) { Text(actionText) } },
        properties = DialogProperties(dismissOnBackPress = isDismissable, dismissOnClickOutside = isDismissable)
    )
}
