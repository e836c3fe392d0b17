/*
 * Keeps the typed goal in Compose state and filters it on every keystroke. Save writes the number
 * to preferences before calling onSubmit. Save ignores an empty field, and it does not close the
 * dialog itself, so the caller decides when to hide it. Both an outside dismissal and Cancel go to
 * onDismiss.
 */
package app.ui.affirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.TextStyles
import level.game.R
import level.game.session.SharePreferenceManager

/**
 * Asks for the daily step goal. [value] is the current goal text; only digits can be typed. An
 * entered goal is stored under "stepsTarget" (where the steps screen reads it), then [onSubmit]
 * gets its text.
 */
@Composable
fun TargetInputSheet(value: String, onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
    // Keyed on value, so a new value from the caller restarts the field from it, while edits
    // survive ordinary recomposition.
    var text by remember(value) { mutableStateOf(value) }
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.steps12), style = TextStyles.textStyles.titleMedium) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.steps13), style = TextStyles.textStyles.bodyMedium)
                OutlinedTextField(
                    value = text,
                    onValueChange = { new -> text = new.filter { it.isDigit() }.take(6) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                if (text.isNotBlank()) {
                    // The text is non-blank and digits only here, so toInt cannot fail. "007"
                    // stores 7, but onSubmit still receives "007".
                    SharePreferenceManager.getInstance(context).putIntValue(text.toInt(), "stepsTarget")
                    onSubmit(text)
                }
            }) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
