/*
 * Shows the Belrenia details screen. While state.currentBelrenia is null it shows only a loading
 * indicator. Once that value is set, a Scaffold holds a top bar with back and action buttons, a
 * lazy list with one details item, and a "Begin Belrenia" button drawn over the list. A nested
 * scroll connection reads the shared list state on each scroll and sets the visible flag, which
 * picks the top bar colour and animates it. CloudGuyBackground draws a cloud image header whose
 * lower part fades out.
 */
package app.activity.share

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.BelreniaDetailsScreenState as BelreniaDetailsState
import app.activity.share.LoadingIndicator
import app.ui.TextStyles.textStyles as AppTextStyles
import level.game.compose_utils.ActionButton
import level.game.compose_utils.fadingEdge
import level.game.compose_utils.adjustedFontSize as nonScaledSp
import level.game.R

/**
 * Belrenia screen
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BelreniaScreen(
    state: BelreniaDetailsState,
    onBack: () -> Unit,
    activity: AppCompatActivity,
    addToFavorites: (Context) -> Unit,
    removeFromFavorites: (Context) -> Unit,
    beginBelreNia: () -> Unit
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val listState: LazyListState = rememberLazyListState()
    // Only the nested scroll connection writes this flag. It starts false, so the bar is
    // transparent when the screen first appears.
    val visible: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The target colour switches between transparent and newSeriesBg. animateColorAsState then
    // fades between them instead of jumping.
    val topBarColor: Color = if (!visible.value) Color.Transparent else colorResource(R.color.newSeriesBg)
    val animatedTopBarColor: State<Color> = animateColorAsState(topBarColor, label = "")
    val context: Context = LocalContext.current

    // This is the scroll offset in pixels that the first item must pass before the bar turns
    // opaque.
    val itemWithThumbnail: Int = 400

    // Shows the top bar once the list has scrolled past the header
    val contentNestedScroll: NestedScrollConnection = remember {
        // remember has no keys, so this capture happens once. listState is itself remembered, so
        // the connection always reads the live list position.
        val lazyListState: LazyListState = listState
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // While item 0 is the first visible item, the bar shows only after an offset above
                // 400 px. For example, offset 250 keeps it hidden and 401 shows it. Once any later
                // item comes first, the bar stays shown.
                val onTop = lazyListState.firstVisibleItemIndex == 0
                if (onTop) {
                    visible.value = lazyListState.firstVisibleItemScrollOffset > itemWithThumbnail

                } else {
                    visible.value = true
                }
                // Returning zero consumes none of the scroll, so the list still receives the full
                // delta. This connection only observes.
                return Offset.Zero
            }
        }
    }
    // A null belrenia means details are still loading; the loading indicator is shown until it
    // arrives.
    if (state.currentBelrenia != null) {
        // Attaching the connection to the scaffold gives it each scroll from the inner list before
        // the list consumes it.
        androidx.compose.material3.Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .nestedScroll(contentNestedScroll),
            topBar = {
                TopAppBar(
                    title = {},
                    modifier = Modifier,
                    navigationIcon = { BackButton(onBack) },
                    actions = { TopBarActions(state, context, activity) },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = animatedTopBarColor.value),
                    scrollBehavior = scrollBehavior
                )
            }
        ) { paddingValues: PaddingValues ->
            val textSize: Float = 14.sp.nonScaledSp().value
            // The list ignores paddingValues, so its content starts under the transparent top bar.
            // The bottom content padding lets the last content scroll above the overlaid button.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.newSeriesBg)),
                state = listState,
                contentPadding = PaddingValues(bottom = dimensionResource(R.dimen._55sdp))
            ) {
                item {
                    // A new BelreNiaDetailsItem is built on each composition and invoked at once.
                    // It receives the state, both favorite callbacks, the context and the
                    // non-scaled 14 sp text size.
                    with(BelreNiaDetailsItem(state, addToFavorites, context, removeFromFavorites, textSize)) { invoke() }
                }
            }
            // This box is placed in the same content slot after the list, so it draws over the
            // list. Its button is pinned at the bottom centre, above the navigation bar, with 10
            // dp to spare.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 10.dp)
            ) {
                ActionButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(horizontal = 20.dp),
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = colorResource(R.color.home_icon_selected),
                    elevation = 8.dp,
                    text = "Begin Belrenia",
                    border = BorderStroke(2.dp, colorResource(R.color.white)),
                    textStyle = AppTextStyles.titleSmall,
                    onClickAction = { beginBelreNia() }
                )
            }
        }
    } else {
        LoadingIndicator()
    }
}

/**
 * The offscreen layer renders the box on its own before fadingEdge applies the vertical brush. The
 * brush stops go from black at half height to transparent at the bottom.
 */
@Composable
fun CloudGuyBackground() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen._340sdp))
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .fadingEdge(
                Brush.verticalGradient(
                    0.5f to Color.Black,
                    1.0f to Color.Transparent
                )
            )
            .background(Color(0xFF90B5CB))
    ) {
        Image(
            painter = painterResource(R.drawable.series_cloud_guy),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, top = 30.dp, end = 20.dp)
        )
    }
}
