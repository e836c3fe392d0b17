/*
 * Takes an event callback and returns a composable for an AnimatedVisibility content slot that
 * shows a non-dismissable error dialog.
 */
package affirmation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent
import level.game.R

/**
 * Error content showing a dialog with a retry action
 */
val AffirmationErrorContent: (onEvent: (AffirmationEvent) -> Unit) -> @Composable AnimatedVisibilityScope.() -> Unit = { onEvent ->
    {
        // ErrorDismissAction and ErrorRetryAction are both built from the same onEvent, so the
        // caller's handler receives whatever they send. The button label is literal text, not a
        // string resource.
        BaseDialog(
            onDismissRequest = ErrorDismissAction(onEvent),
            onActionClick = ErrorRetryAction(onEvent),
            text = stringResource(R.string.affirmationVideo11),
            subText = stringResource(R.string.affirmationVideo12),
            actionText = "Retry",
            isDismissable = false
        )
    }
}
