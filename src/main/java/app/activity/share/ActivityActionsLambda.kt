/*
 * Produces animated-visibility content showing SearchOverlay, wired to the text callback, a
 * visibility-state action, onOpenLink bound to context, and the screen state.
 */
package app.activity.share

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import feature.state.BodyScreenState

/**
 * SetFalseAction is remembered per MutableState, so recompositions reuse one instance until a
 * different state object arrives.
 */
fun ActivityActionsLambda(
    onTextChanged: (String) -> Unit,
    isVisible: MutableState<Boolean>,
    uiState: BodyScreenState,
    flags: Int,
    onOpenLink: (String, Context) -> Unit,
    context: Context
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val field = onTextChanged
    val visible = isVisible
    val rememberCallback = remember(visible) { SetFalseAction(visible) }
    SearchOverlay(
        field,
        rememberCallback,
        StringContextCallback(onOpenLink, context),
        uiState
    )
}
