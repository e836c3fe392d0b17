package app.ui.affirmation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import level.game.R

/**
 * Asks for a permission (or a retry): confirm runs onConfirm, "not now" runs onDismiss; with
 * dismissOnBack false, back and outside taps do not close it.
 */
@Composable
fun PermissionDialog(
    title: String,
    message: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    confirmText: String = stringResource(R.string.affirmationPermissionAllow),
    dismissOnBack: Boolean = true
) {
    // onDismissRequest and the "not now" button both call onDismiss, so the caller cannot tell
    // back from a refusal; with dismissOnBack false, only the two buttons close it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.affirmationPermissionNotNow)) } },
        properties = DialogProperties(dismissOnBackPress = dismissOnBack, dismissOnClickOutside = dismissOnBack)
    )
}
