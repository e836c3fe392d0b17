/*
 * Provides three stateless composables. The first is a white-text search field with a gray
 * placeholder. The second is a full-screen Scaffold whose top bar is built from ContentSlot and
 * BackButtonContent. The third is a fixed-height box that draws an image over a vertical gradient.
 * Callers own the text value, back handling and colors.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import level.game.compose_utils.brushBackground
import level.game.compose_utils.clearFocusOnKeyboardDismiss
import theme.appBarColors

@Composable
fun searchField(
    onFocusActive: () -> Unit,
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    maxLines: Int = 5,
    typography: Typography,
    placeholder: String = ""
) {
    // The caller's modifier styles the decoration Box, not the text field. onFocusActive runs on
    // each focus change that reports the field as focused, and the keyboard offers a Done action.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .clearFocusOnKeyboardDismiss()
            .onFocusChanged { if (it.isFocused) onFocusActive() },
        textStyle = TextStyle(
            color = Color.White
        ),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        maxLines = maxLines
    ) {
        Box(
            modifier = modifier.padding(20.dp)
        ) {
            // The placeholder is only drawn while the field is empty
            if (value.isEmpty()) Text(placeholder, color = Color.Gray, style =  typography.bodyMedium)
            // Draws the editable text after the placeholder, so while the field is empty the text
            // layer sits on top of it in the Box.
            it()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun fullScreenDialog(
    backgroundColor: Color = Color.White,
    navigationIcon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    navigationColor: Color,
    containerColor: Color,
    onBack: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable () -> Unit,
    includeTopPadding: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Both the Scaffold and the content Box paint backgroundColor. The modifier parameter goes to
    // the TopAppBar, not to the dialog as a whole.
    Scaffold(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        topBar =
            {
                TopAppBar(
                    title = { ContentSlot(title)() },
                    modifier = modifier,
                    navigationIcon = { BackButtonContent(navigationIcon, onBack, navigationColor)() },
                    actions = { actions?.invoke(this) },
                    colors = appBarColors(containerColor)
                )
            }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = if (includeTopPadding) innerPadding.calculateTopPadding() else 0.dp)
                .background(backgroundColor)
        ) {
            // With includeTopPadding false, this content starts at the very top, beneath the top
            // bar. When true, it is shifted down by the Scaffold's top inset, and no other inset
            // is ever applied.
            content()
        }
    }
}

@Composable
fun gradientBox(
    drawable: Int,
    colorTop: Color,
    height: Dp,
    colorBottom: Color
) {
    // colorTop stays solid over the upper half and fades to transparent at the bottom edge. The
    // image is fitted over it, keeping its aspect ratio.
    Box(modifier = Modifier
        .height(height)
        .brushBackground(
            Brush.verticalGradient(
                0.5F to colorTop,
                1.0F to Color.Transparent
            )
        )
    ) {
        Image(
            painterResource(
                drawable
            ),
            "",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxSize(),
        )
    }
}
