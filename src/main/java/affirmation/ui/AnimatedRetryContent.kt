/*
 * Shows a retry dialog whose confirm button, labelled Retry, sends AffirmationEvents.Retry, while
 * dismissing it sends DismissRetry; it passes dismissOnBack = false. Content is an extension on
 * AnimatedVisibilityScope, so it can only be called inside an animated-visibility block.
 */
package affirmation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.affirmation.PermissionDialog
import level.game.R
import level.game.feature_affirmations.presentation.states.AffirmationEvents

 class AnimatedRetryContent(
    private val eventHandler: (AffirmationEvents) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        PermissionDialog(
            title = stringResource(R.string.affirmationVideo11),
            message = stringResource(R.string.affirmationVideo12),
            onDismiss = { eventHandler(AffirmationEvents.DismissRetry) },
            onConfirm = { eventHandler(AffirmationEvents.Retry) },
            confirmText = "Retry",
            dismissOnBack = false
        )
    }
}
