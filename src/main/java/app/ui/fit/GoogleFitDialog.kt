/*
 * Shows a dialog with one confirm button and no dismiss button. The empty onDismissRequest means
 * back presses and outside taps do nothing, so the dialog leaves only when the caller stops
 * composing it. The title and body come from string resources.
 */
package app.ui.fit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TextStyles
import app.ui.affirmation.StepsLambdas
import level.game.R

/** Asks the user to connect Google Fit; the button calls [onConnect]. The dialog stays until the caller hides it. */
@Composable
fun GoogleFitDialog(onConnect: () -> Unit) {
    // The button uses home_icon_selected as its container colour. Its inner content is
    // StepsLambdas.stepsLambda rather than a label built here.
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.steps15), style = TextStyles.textStyles.titleMedium) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.steps4), style = TextStyles.textStyles.bodyMedium)
            }
        },
        confirmButton = {
            Button(
                onClick = onConnect,
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.home_icon_selected)),
                content = StepsLambdas.stepsLambda
            )
        }
    )
}
