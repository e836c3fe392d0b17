package ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A screen on [backgroundColor] whose [content] scrolls (in [listState]) under a top bar with a
 * back button (tinted [iconColor], calling [onBack]) and a [title]. The bar turns [topBarColor]
 * once the content has scrolled; [topPadding] dp separate the content from the top edge. Content that
 * [scrollsItself] (by default, a caller's that hands over no list state) fills the screen instead (a
 * scrolling column inside the list would be unbounded).
 */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color = Color.White,
    iconColor: Color = Color.White,
    topBarColor: Color = Color.Transparent,
    title: @Composable () -> Unit = {},
    onBack: () -> Unit,
    listState: LazyListState? = null,
    topPadding: Int = 0,
    scrollsItself: Boolean = listState == null,
    content: @Composable () -> Unit,
) {
    // Falls back to a remembered state so that scrolled can always be derived.
    val listState = listState ?: rememberLazyListState()
    // derivedStateOf recomposes only when scrolled flips, not on every scroll pixel.
    val scrolled by remember(listState) {
        // A later first item or any offset into the first counts as scrolled; resting at the top
        // is false.
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    // Animated, so the bar fades between transparent and topBarColor.
    val barColor by animateColorAsState(if (scrolled) topBarColor else Color.Transparent, label = "top bar")
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        Box(modifier.fillMaxSize().background(backgroundColor)) {
            // Self-scrolling content gets a plain box, so the fallback list state never moves and
            // the bar stays transparent.
            if (scrollsItself) Box(Modifier.fillMaxSize().padding(top = topPadding.dp)) { content() }
            else LazyColumn(state = listState, modifier = Modifier.fillMaxSize().padding(top = topPadding.dp)) {
                // All content is one list item in a Column, so it is composed at once, not lazily.
                item { Column { content() } }
            }
            // Drawn after the content, so the bar sits on top of it while it scrolls underneath.
            Row(
                Modifier.fillMaxWidth().background(barColor).statusBarsPadding().padding(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = iconColor)
                }
                title()
            }
        }
    }
}
