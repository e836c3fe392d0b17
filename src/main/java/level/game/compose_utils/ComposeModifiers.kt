package level.game.compose_utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

/** Extension forms of the modifiers and sizes the screens call in a chain. */
val TextUnit.nonScaledSp: TextUnit
    @Composable get() = scaledFontSize(this)

@Composable
fun Modifier.shimmerEffect(): Modifier = ShimmerModifier(this)

@Composable
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = ClearFocusOnKeyboardDismissModifier(this)
