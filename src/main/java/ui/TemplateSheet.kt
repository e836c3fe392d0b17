/*
 * Draws a full-screen box of the background colour that stacks two children: a LazyColumn that
 * fills it and runs the caller's item builder, then a round back button drawn over the list's
 * top-start corner. The list state comes from the caller, so the caller can read or drive the
 * scroll position. The button does nothing itself beyond calling onButtonClick.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A full-screen scrolling sheet on [backgroundColor]: the [content] items in a list whose first
 * corners are rounded by [radius], with a back button in [textColor] over a [color] chip that calls
 * [onButtonClick].
 */
@Composable
fun TemplateSheet(
    modifier: Modifier = Modifier,
    color: Color,
    textColor: Color,
    backgroundColor: Color,
    onButtonClick: () -> Unit,
    content: LazyListScope.() -> Unit,
    listState: LazyListState,
    radius: Dp,
) {
    // Box stacks its children in order, so whatever is declared later is drawn on top of what came
    // before.
    Box(modifier.fillMaxSize().background(backgroundColor)) {
        // The list paints backgroundColor again, clipped to a shape rounded only at its top
        // corners by radius.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize().background(backgroundColor, RoundedCornerShape(topStart = radius, topEnd = radius)),
            content = content
        )
        // Declared after the list, so the button stays above the items and does not scroll with
        // them. Because background comes after the padding in the chain, the half-transparent chip
        // covers only the area inside the 8 dp, and RoundedCornerShape(50) makes it fully round.
        IconButton(
            onClick = onButtonClick,
            modifier = Modifier.statusBarsPadding().padding(8.dp).background(color.copy(alpha = 0.5f), RoundedCornerShape(50))
        ) {
            // Tinted with textColor so the arrow shows against the chip.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = textColor)
        }
    }
}
