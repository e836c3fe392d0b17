/*
 * Compose helpers whose font sizes cancel the user's font scale and whose click modifiers drop the
 * ripple.
 */
package level.game.compose_utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size that ignores the system font scale, so the screens keep their proportions. */
@Composable
fun scaledFontSize(size: TextUnit): TextUnit = with(LocalDensity.current) { (size.value / fontScale).sp }

@Composable
fun adjustedFontSize(size: TextUnit): TextUnit = scaledFontSize(size)

/**
 * Without JvmName this extension and the function above would compile to JVM methods with the same
 * signature.
 */
@Composable
@JvmName("adjustedFontSizeOf")
fun TextUnit.adjustedFontSize(): TextUnit = scaledFontSize(this)

/** Click without the ripple. */
fun Modifier.customClickable(onClick: () -> Unit): Modifier = composed {
    // composed lets remember run at each use site, so every modified element gets its own
    // interaction source.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

fun Modifier.appClickable(onClick: () -> Unit): Modifier = customClickable(onClick)
