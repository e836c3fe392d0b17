/*
 * Builds the screen for choosing or editing a gift message template: a message field and a
 * horizontal pager of template cards, with a selection highlight and page dots.
 * AddEditTemplateScreen loads data once by sending an action through onEvents, then renders its
 * content inside AppScaffold. All user input leaves as ZaltaLioAction values and comes back as a
 * new ZaltaLioState, so nothing here holds the message or the selection itself. A failed payment
 * state hides the title and back icon and slides a failure panel up from the bottom.
 * ScrollAwareScaffold is a separate lazy-list scaffold whose top bar fades in its color after the
 * list scrolls.
 */
package gift.history.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import kotlinx.coroutines.launch
import level.game.compose_utils.NetworkImage
import level.game.compose_utils.clearFocusOnKeyboardDismiss
import level.game.core.data.PaymentProcessor
import level.game.feature_gift_subscription.data.Template
import ui.AppScaffold
import level.game.compose_utils.ScreenBackgroundColor
import level.game.compose_utils.AppTextField
import app.ui.TextStyles.textStyles as AppTypography

val grayColor = Color(0xFF808080)


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddEditTemplateScreen(
    screenState: ZaltaLioState,
    onEvents: (action: ZaltaLioAction) -> Unit,
    navigateToSuccessScreen: () -> Unit,
    isSaveMode: Boolean = false,
    orderId: String,
    onEditTemplateSuccess: () -> Unit,
    goBack: () -> Unit
) {
    // Remembered sheet state that the Close button hides before it clears isLoading.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Local flag that keeps the bottom sheet on screen. It starts false, so add mode never shows
    // the sheet.
    var isLoading by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when the screen enters composition. It does not run again
    // when screenState or isSaveMode change on recomposition.
    LaunchedEffect(Unit) {
        if (isSaveMode) {
            isLoading = true
            // Read once from the state at launch. If currentDetailedOrder is null, no action is
            // sent and isLoading stays true, so the sheet remains until it is dismissed or closed.
            val gifts = screenState.currentDetailedOrder
            gifts?.let {
                // Only the first gift of the order seeds the editor, supplying its image URL,
                // custom message and order id. The gifts list must hold at least one entry.
                onEvents(
                    ZaltaLioAction.LoadEditTemplate(
                        context = context,
                        imageUrl = gifts.gifts[0].imgUrl,
                        customMessage = gifts.gifts[0].customMessage,
                        orderId = gifts.gifts[0].orderId
                    )
                )
                // Cleared right after the action is sent, so isLoading does not track when the
                // load triggered through onEvents actually finishes.
                isLoading = false
            }
        } else {
            // Add mode asks for the template list instead, passing the context along with the
            // action.
            onEvents.invoke(ZaltaLioAction.LoadTemplates(context))
        }
    }


    // On PAYMENT_FAILED the title is left out and the back icon is drawn transparent rather than
    // removed. The failure panel's button then becomes the visible way back.
    AppScaffold(
        backgroundColor = ScreenBackgroundColor,
        title = {
            if (screenState.currentPaymentState != PaymentProcessor.ProductState.PAYMENT_FAILED) {
                val title = if (isSaveMode) "Edit Template" else "Customize"
                Text(
                    text = title,
                    color = Color.White,
                    style = AppTypography.titleMedium
                )
            }
        },
        iconColor = if (screenState.currentPaymentState == PaymentProcessor.ProductState.PAYMENT_FAILED) Color.Transparent else Color.White,
        topBarColor = Color.Transparent,
        onBack = { goBack() },
        scrollsItself = true,
        content = {
            Box {
                // The sheet exists only while isLoading is true. Dismissing it by swipe or scrim
                // sets the flag false, which removes it from composition.
                if (isLoading) {
                    ModalBottomSheet(
                        onDismissRequest = { isLoading = false },
                        containerColor = ScreenBackgroundColor
                    ) {
                        // Hides sheetState in a coroutine. Once that job completes and the state
                        // reports it is no longer visible, isLoading is cleared.
                        TextButton(onClick = {
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    isLoading = false
                                }
                            }
                        }) {
                            Text("Close")
                        }
                    }
                }
                // ZaltaLioContent receives every screen argument, including orderId and
                // onEditTemplateSuccess, which this function does not otherwise use.
                BoxWithConstraints {
                    ZaltaLioContent(screenState, navigateToSuccessScreen, onEvents, isSaveMode, orderId, onEditTemplateSuccess)
                }
                // This is declared after the content inside the same Box, so it draws on top.
                // The enter lambda returns the full height, so the panel slides up from below its
                // resting place over 1000 ms.
                AnimatedVisibility(
                    visible = screenState.currentPaymentState == PaymentProcessor.ProductState.PAYMENT_FAILED,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    enter = slideInVertically(animationSpec = tween(durationMillis = 1000)) { it }
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = "Payment failed",
                            color = Color.White,
                            style = AppTypography.titleMedium
                        )
                        // Reuses the same goBack callback as the top bar's back icon.
                        TextButton(onClick = goBack) {
                            Text("Go back")
                        }
                    }
                }
            }
        }
    )

}


/**
 * Scaffold whose body is a LazyColumn driven by the caller's lazyState. The caller adds list items
 * through content, which receives the Scaffold's inner padding. The LazyColumn does not apply that
 * padding itself, so items must offset themselves below the top bar if they need to. The top bar
 * starts transparent and fades to topBarColor after scrolling, unless animateTopBarColor is false,
 * in which case topBarColor is used from the start.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScrollAwareScaffold(
    modifier: Modifier = Modifier,
    animateTopBarColor: Boolean = true,
    backgroundColor: Color = Color.White,
    navigationIcon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    navigationIconColor: Color,
    topBarColor: Color,
    onBack: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: LazyListScope.(PaddingValues) -> Unit,
    lazyState: LazyListState,
    bottomPadding: Dp,
    contentPadding: PaddingValues = PaddingValues(),
    bottomContent: (@Composable (Modifier) -> Unit)? = null
) {
    var isScrolled by remember { mutableStateOf(false) }
    // Drives the top bar color and flips only inside the nested scroll connection below.
    var showTopBarColor by remember { mutableStateOf(false) }
    // Animates between transparent and topBarColor whenever showTopBarColor flips, so the change
    // fades rather than jumps.
    val animatedTopBarColor by animateColorAsState(
        targetValue = if (!showTopBarColor) Color.Transparent else topBarColor,
        label = ""
    )
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The top bar takes its color once the list has left its top
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Evaluated before each scroll delta reaches the list, using the list position as
                // it stands at that moment. For example, item 0 at offset 401 px turns the color
                // on, item 0 at offset 400 or less keeps it off, and any first visible item past
                // index 0 keeps it on. Returning Offset.Zero consumes nothing, so the list still
                // receives the whole scroll.
                showTopBarColor = lazyState.firstVisibleItemIndex != 0 || lazyState.firstVisibleItemScrollOffset > 400
                isScrolled = lazyState.firstVisibleItemIndex != 0 || lazyState.firstVisibleItemScrollOffset > 400
                return Offset.Zero
            }
        }
    }

    // The connection is attached at the Scaffold root so it sees scrolls coming from the
    // LazyColumn nested inside.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .nestedScroll(nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { title?.invoke() },
                modifier = Modifier,
                navigationIcon = {
                    if (navigationIcon != null) {
                        navigationIcon()
                    } else {
                        // The default navigation is a back arrow tinted navigationIconColor that
                        // calls onBack. A caller-provided navigationIcon replaces it entirely and
                        // ignores both that tint and onBack.
                        IconButton(onClick = onBack) {
                            Icon(
                                Icons.Filled.ArrowBack,
                                contentDescription = null,
                                tint = navigationIconColor
                            )
                        }
                    }
                },
                actions = { actions?.invoke(this) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (animateTopBarColor) animatedTopBarColor else topBarColor
                ),
                scrollBehavior = scrollBehavior
            )
        }
    ) { padding ->
        Box {
            Box(modifier = Modifier.fillMaxSize()) {
                // The caller's modifier applies to the list, not the Scaffold. bottomPadding is
                // outer padding that shrinks the list's viewport, while contentPadding adds space
                // inside the scrollable area.
                LazyColumn(
                    modifier = modifier
                        .background(backgroundColor)
                        .padding(bottom = bottomPadding)
                        .fillMaxSize(),
                    state = lazyState,
                    contentPadding = contentPadding,
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    content(padding)
                }
                // Drawn after the list in the same Box, so it overlays the list at the bottom
                // center. The caller receives the aligned Modifier and must apply it for that
                // placement to take effect.
                bottomContent?.invoke(Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}


/**
 * Card sized width by height in dp, showing the template image with its header and body text laid
 * over it. Tapping the image reports the template's imageUrl through onSelect. The white border
 * appears only when selectedTemplateUrl equals that URL, so the highlight follows the state passed
 * in rather than the tap itself.
 */
@Composable
fun TemplateItem(
    template: Template,
    width: Float,
    height: Float,
    selectedTemplateUrl: String,
    onSelect: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .width(width.dp)
            .height(height.dp)
    ) {
        // Selection is matched by image URL, so two templates sharing a URL would both show the
        // border.
        val boxColor = when {
            selectedTemplateUrl == template.imageUrl -> Color.White
            else -> Color.Transparent
        }
        NetworkImage(
            template.imageUrl,
            Modifier
                .clip(RoundedCornerShape(20.dp))
                .border(
                    2.dp,
                    boxColor,
                    RoundedCornerShape(20.dp)
                ),
            width.dp,
            height.dp,
            { onSelect(template.imageUrl) }
        )
        Row(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // Pushes the text right by 29% of the row's available width. On a 112 dp card that is
            // about 32.5 dp, before the column's own 20 dp start padding.
            Spacer(Modifier.fillMaxWidth(0.29f))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    template.headerText,
                    color = Color.White,
                    style = AppTypography.titleLarge
                )
                Text(
                    template.bodyText,
                    color = Color.White,
                    style = AppTypography.bodyMedium
                )

            }
        }
    }
}

/**
 * Scrolling column with the message field above the template pager. Card size is derived from the
 * space this box is given.
 */
@Composable
private fun ScreenContent(
    state: ZaltaLioState,
    onEvents: (action: ZaltaLioAction) -> Unit,
    navigateToSuccessScreen: () -> Unit,
    isSaveMode: Boolean,
    orderId: String,
    onEditTemplateSuccess: () -> Unit
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val scrollState = rememberScrollState()
        // maxWidth and maxHeight values are in dp. For example, a 400 by 800 dp area gives cards
        // 112 dp wide and 160 dp tall.
        val itemWidth = maxWidth.value * 0.28f
        val itemHeight = maxHeight.value * 0.2f

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {

            // Custom message section
            CustomizeHeader(
                text = state.customizedMessage,
                onValueChange = { onEvents(ZaltaLioAction.OnCustomizedMessageChanged(it)) },
            )

            // Template selector
            TemplateSelector(
                state = state,
                onEvents = onEvents,
                height = itemHeight,
                width = itemWidth
            )
        }
    }
}

/**
 * A label plus a text field bound to text. Every keystroke goes out through onValueChange, and the
 * field shows only the text the caller passes back.
 */
@Composable
internal fun CustomizeHeader(text: String, onValueChange: (String) -> Unit) {
    Column(
        modifier = Modifier.padding(start = 20.dp)
    ) {
        Text(
            text = "Customize your message",
            color = Color.White,
            style = AppTypography.titleMedium
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The field is fixed at 150 dp tall, with a 20 dp end inset that mirrors the column's 20
        // dp start padding.
        AppTextField(
            { Text("Write your message") },
            Modifier
                .clearFocusOnKeyboardDismiss()
                .fillMaxWidth()
                .padding(end = 20.dp)
                .background(Color(0xFF282234), RoundedCornerShape(15.dp))
                .height(150.dp)
                .clip(RoundedCornerShape(20.dp)),
            text,
            onValueChange,
            10,
            AppTypography
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

}

/**
 * Emits its children directly into the caller's layout with no container of its own: a heading, a
 * pager of TemplateItem cards, then a row of page dots.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TemplateSelector(
    state: ZaltaLioState,
    onEvents: (action: ZaltaLioAction) -> Unit,
    width: Float,
    height: Float
) {
    // pageCount is a lambda, so the pager picks up a changed template list size without being
    // recreated.
    val pagerState = rememberPagerState(pageCount = { state.giftTemplates.size })
    Text(
        "Select a Template",
        modifier = Modifier.padding(start = 20.dp),
        color = Color.White,
        style = AppTypography.titleMedium
    )
    Spacer(modifier = Modifier.height(20.dp))

    // With no templates the pager is skipped, and the dot row below repeats zero times, leaving
    // only the heading and the spacers.
    if (state.giftTemplates.isNotEmpty()) {
        // Pages have a fixed size equal to the card width, plus 15 dp of spacing, so each step is
        // 127 dp for a 112 dp card and several cards fit on screen at once. A tap sends
        // OnTemplateSelected with the tapped card's image URL.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 20.dp),
            pageSize = PageSize.Fixed(width.dp),
            pageSpacing = 15.dp
        ) { page ->
            TemplateItem(
                template = state.giftTemplates[page],
                height = height,
                selectedTemplateUrl = state.selectedTemplateUrl,
                width = width,
                onSelect = {
                    onEvents.invoke(
                        ZaltaLioAction.OnTemplateSelected(
                            it
                        )
                    )
                })
        }
    }
    Spacer(modifier = Modifier.height(10.dp))

    // Page indicator, the current page's dot is larger
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Draws one dot per page. Each dot animates between 5 dp and 10 dp, and only the dot whose
        // index equals currentPage is drawn large.
        repeat(pagerState.pageCount) { iteration ->
            val dotSize by animateDpAsState(
                targetValue = if (pagerState.currentPage == iteration) 10.dp else 5.dp,
                label = ""
            )
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .size(dotSize)
            )
        }
    }

}
