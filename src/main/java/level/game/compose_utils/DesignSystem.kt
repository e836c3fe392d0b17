/*
 * Shared Compose building blocks for the app's dark screens: a filled button, a transparent text
 * field, a top-bar scaffold, a confirmation dialog and a colour object, all drawn on or against
 * ScreenBackgroundColor. Each composable only wraps a Material 3 component or a Column and Row
 * layout with fixed colours. Each takes its actions as callbacks and keeps no state of its own.
 */
package level.game.compose_utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The dark background behind the app's Compose screens. */
val ScreenBackgroundColor = Color(0xFF0F0622)

/** A filled button of [color] with a single white [text] label. */
@Composable
fun RoundedButton(
    modifier: Modifier,
    shape: Shape,
    onClick: () -> Unit,
    color: Color,
    elevation: Dp,
    text: String,
    enabled: Boolean = true,
    border: BorderStroke? = null,
) {
    // When disabled, the button keeps the same colour at half opacity, so an opaque colour shows
    // at 50% alpha; the label is white either way.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = color, disabledContainerColor = color.copy(alpha = 0.5f)),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation),
        border = border,
    ) {
        Text(text = text, color = Color.White)
    }
}

/** A borderless multi-line text field (up to [maxLines]) in white [typography] body text on a clear container. */
@Composable
fun AppTextField(
    placeholder: @Composable () -> Unit,
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    maxLines: Int,
    typography: Typography,
) {
    // Container and indicator colours are transparent whether the field is focused or not, so it
    // has no fill and no underline; only the white cursor and text mark it.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = typography.bodyMedium.copy(color = Color.White),
        placeholder = placeholder,
        maxLines = maxLines,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            cursorColor = Color.White,
        ),
    )
}

/** A screen on [backgroundColor] with a fixed top bar (back button tinted [iconTint], [title], [actions]) over [content]. */
@Composable
fun LevelScaffoldWithoutFade(
    backgroundColor: Color,
    title: @Composable () -> Unit,
    titleColor: Color,
    iconTint: Color,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The top bar takes its natural height and the content Box gets weight 1f, so the content
    // fills whatever height the bar leaves.
    Column(Modifier.fillMaxSize().background(backgroundColor)) {
        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = iconTint)
            }
            // weight 1f gives the title the row's spare width, which pushes actions to the right
            // end; the provider makes titleColor the default for a title Text that sets no colour
            // of its own.
            Box(Modifier.weight(1f)) {
                CompositionLocalProvider(LocalContentColor provides titleColor) { title() }
            }
            actions()
        }
        Box(Modifier.weight(1f)) { content() }
    }
}

/**
 * A confirmation dialog: [heading], [description] and a [positiveText] button calling [positiveMethod];
 * unless [isSingleButton], a [negativeText] button calling [negativeMethod], which dismissing also calls.
 */
@Composable
fun showDialog(
    positiveMethod: () -> Unit,
    negativeMethod: () -> Unit,
    heading: String,
    description: String,
    positiveText: String,
    isSingleButton: Boolean,
    negativeText: String = "Cancel",
) {
    // Dismissing the dialog from outside calls negativeMethod even when isSingleButton hides the
    // negative button, so that callback still runs in single-button use.
    AlertDialog(
        onDismissRequest = negativeMethod,
        confirmButton = { TextButton(onClick = positiveMethod) { Text(positiveText) } },
        dismissButton = if (isSingleButton) null else {
            { TextButton(onClick = negativeMethod) { Text(negativeText) } }
        },
        title = { Text(heading) },
        text = { Text(description) },
    )
}

/** The background and text colours of the list screens. */
object Colors {
    /**
     * Same value as ScreenBackgroundColor, so list screens match the other Compose screens.
     */
    val background = ScreenBackgroundColor
    val text = Color.White
    // The yellow accent of the player screens' toolbars (colour workout_yellow).
    val accentColor = Color(0xFFF9CE47)
}
