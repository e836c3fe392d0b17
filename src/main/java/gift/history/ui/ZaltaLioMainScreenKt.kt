/*
 * Builds the gift-subscription main screen in Jetpack Compose. ZaltaLioMainScreen wraps a scaffold
 * whose top-bar pill opens the purchase history and whose body is ScreenContent. It also shows a
 * modal bottom sheet while the local showSheet flag is true. ScreenContent stacks one
 * SubscriptionCard and four SectionTitle cards in a scrolling column, and each card only forwards
 * its click to a lambda passed down from the caller. A quantity pick travels from QuantityOption
 * up through SubscriptionCard and arrives at onEvent as an OnGiftAmountChanged action. The screen
 * then redraws from the selectedAmountOfGifts and prices in the state it is handed back.
 */
package gift.history.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import level.game.compose_utils.LevelScaffoldWithoutFade
import app.ui.TextStyles.textStyles as TextStyles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import level.game.R
import level.game.compose_utils.clickableWithScale
import level.game.compose_utils.trackPageVisit

/**
 * Colors are given as Long values passed to Color. ContainerColor fills the scaffold background,
 * SurfaceColor fills every SectionTitle card and BorderColor backs the "My Purchases" pill.
 */
val ContainerColor = Color(
    4279174690L
)

val SurfaceColor = Color(
    4280820276L
)

val BorderColor = Color(
    4282653082L
)

const val ZeroValue = 0

/**
 * Holds no screen data of its own: it renders screenState, sends user actions to onEvent and
 * navigates only through the lambdas it receives, so the caller owns both the state and where each
 * button leads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList", "LongMethod")
@Composable
fun ZaltaLioMainScreen(
    screenState: ZaltaLioState,
    onEvent: (ZaltaLioAction) -> Unit,
    continueToMakeTemplateScreen: () -> Unit,
    navigateToHistoryScreen: () -> Unit,
    navigateToGiftRedeemScreen: () -> Unit,
    goBack: () -> Unit,
    sendEmailForPartnerships: () -> Unit,
) {
    // Sheet visibility is held here as local state, not in ZaltaLioState, so it resets
    // when this composable leaves the composition.
    var showSheet by remember { mutableStateOf(false) }
    // Remembered across recompositions so the Close handler works on the same sheet state each
    // time; hide() is a suspend function, which is why it is called through scope.
    val sheetState = rememberModalBottomSheetState()
    // The scope is tied to this composable's place in the composition, so a hide launched from it
    // is cancelled if the screen leaves.
    val scope: CoroutineScope = rememberCoroutineScope()

    // Keyed on Unit, the effect runs once when the screen enters composition and not on
    // recomposition, so each entry records one visit.
    LaunchedEffect(Unit) {
        trackPageVisit("Gift Main Screen", "Today")
    }

    // The actions slot carries the history pill, and the content slot carries both the optional
    // sheet and the main column, so the sheet is composed inside the scaffold body.
    LevelScaffoldWithoutFade(
        backgroundColor = ContainerColor,
        title = {
            Text(
                text = "Gift Subscription",
                color = Color.White,
            )
        },
        titleColor = Color.White,
        iconTint = Color.Yellow,
        onBackClick = { goBack() },
        actions = {
            Box(
                modifier = Modifier
                    .clickableWithScale { navigateToHistoryScreen() }
                    .padding(end = 15.dp)
                    .background(BorderColor, RoundedCornerShape(20.dp))
                    .clip(RoundedCornerShape(10.dp)),
            ) {
                // Asymmetric padding (10dp start, 14dp end) keeps the icon close to the pill's
                // left edge while leaving room after the label.
                Row(
                    modifier = Modifier.padding(start = 10.dp, top = 2.dp, end = 14.dp, bottom = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.history_icon),
                        contentDescription = "timer_icon",
                        modifier = Modifier
                            .size(30.dp)
                            .padding(end = 5.dp),
                        tint = colorResource(id = R.color.workout_yellow),
                    )
                    Text(
                        text = "My Purchases",
                        color = colorResource(id = R.color.workout_yellow),
                        style = TextStyles.bodyMedium,
                    )
                }
            }
        },
        content = {
            if (showSheet) {
                // The sheet exists only while showSheet is true; a swipe or an outside tap calls
                // onDismissRequest, which clears the flag and removes the sheet from composition.
                ModalBottomSheet(
                    onDismissRequest = { showSheet = false },
                    containerColor = Color(4280820276L),
                ) {
                    Text(
                        text = "Close",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The hide runs as a coroutine, and invokeOnCompletion fires once
                                // it ends, including by cancellation; showSheet is cleared only if
                                // sheetState then reports it is not visible.
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    if (!sheetState.isVisible) showSheet = false
                                }
                            }
                            .padding(20.dp),
                        color = Color.White,
                    )
                }
            }
            ScreenContent(
                screenState = screenState,
                onEvent = onEvent,
                continueToMakeTemplateScreen = continueToMakeTemplateScreen,
                navigateToGiftRedeemScreen = navigateToGiftRedeemScreen,
                openBottomSheet = { showSheet = true },
                sendEmailForPartnerships = sendEmailForPartnerships,
            )
        },
    )
}

@Suppress("LongMethod")
@Composable
fun ScreenContent(
    screenState: ZaltaLioState,
    onEvent: (ZaltaLioAction) -> Unit,
    continueToMakeTemplateScreen: () -> Unit,
    navigateToGiftRedeemScreen: () -> Unit,
    openBottomSheet: () -> Unit,
    sendEmailForPartnerships: () -> Unit,
) {
    // BoxWithConstraints exposes the available maxHeight, which sets the card height below; for
    // example, 900dp of available height gives a 300dp card.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The column scrolls, so the card plus four sections can run past short screens instead of
        // being squeezed; items are spaced 20dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // The card only reports the chosen Int; it is wrapped here into OnGiftAmountChanged,
            // so SubscriptionCard stays unaware of the action type.
            SubscriptionCard(
                cardHeight = this@BoxWithConstraints.maxHeight / 3,
                state = screenState,
                onQuantityChanged = { onEvent(ZaltaLioAction.OnGiftAmountChanged(it)) },
            )
            // The four section cards differ only in title and callback; "How It Works" opens the
            // local bottom sheet, while the others go to the caller's lambdas.
            SectionTitle(title = "Gift Now", onClick = continueToMakeTemplateScreen)
            SectionTitle(title = "Redeem a Gift", onClick = navigateToGiftRedeemScreen)
            SectionTitle(title = "How It Works", onClick = openBottomSheet)
            SectionTitle(title = "Partnerships", onClick = sendEmailForPartnerships)
        }
    }
}

/**
 * Draws one radio button with its number. A click always reports this option's own quantity rather
 * than toggling, and whether it shows as selected is decided by the caller comparing against the
 * state; only the radio button itself is clickable, not the label.
 */
@Composable
fun QuantityOption(
    quantity: Int,
    isSelected: Boolean,
    onQuantityChanged: (Int) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = isSelected,
            onClick = { onQuantityChanged(quantity) },
            modifier = Modifier.size(20.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.workout_yellow),
                unselectedColor = Color.White,
            ),
        )
        Text(
            text = quantity.toString(),
            color = if (isSelected) colorResource(id = R.color.workout_yellow) else Color.White,
            style = TextStyles.bodySmall,
        )
    }
}

/**
 * The Box draws its children in order, so the stretched background image sits beneath the savings
 * badge and the text column. The card's height comes from the caller, and its corners are clipped
 * after the horizontal padding, so the rounding applies to the visible card.
 */
@Composable
fun SubscriptionCard(
    cardHeight: Dp,
    state: ZaltaLioState,
    onQuantityChanged: (Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
            .padding(horizontal = 20.dp)
            .clip(RoundedCornerShape(20.dp)),
    ) {
        Image(
            painter = painterResource(id = R.drawable.gift_subscription_card),
            contentDescription = "gift_subscriptions_card",
            modifier = Modifier
                .border(BorderStroke(2.dp, Color(4281740872L)), RoundedCornerShape(20.dp))
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        // Only one badge can appear, since the quantity cannot be both 5 and 10; a quantity of 1,
        // or any other value, shows no badge.
        if (state.selectedAmountOfGifts == 5) {
            Image(
                painter = painterResource(id = R.drawable.save_10),
                contentDescription = "gift_subscriptions_card",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .height(90.dp)
                    .offset(y = (-25).dp)
                    .padding(top = 20.dp, end = 20.dp),
            )
        }
        if (state.selectedAmountOfGifts == 10) {
            Image(
                painter = painterResource(id = R.drawable.save_15),
                contentDescription = "gift_subscriptions_card",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .height(90.dp)
                    .offset(y = (-25).dp)
                    .padding(top = 20.dp, end = 20.dp),
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 20.dp, top = 20.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "6 Month Premium",
                color = Color.White,
                style = TextStyles.labelMedium,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Currency and price are joined by string concatenation; for example, a currency
                // of "$" and a first price of 20 render as "$20".
                Text(
                    text = state.currency + state.currentPairOfPrices.first,
                    color = Color.White,
                    style = TextStyles.titleMedium,
                )
                // The second price is only shown, struck through, when it is set
                if (state.currentPairOfPrices.second > 0) {
                    Text(
                        text = state.currency + state.currentPairOfPrices.second,
                        color = Color.White,
                        textDecoration = TextDecoration.LineThrough,
                        style = TextStyles.bodyMedium,
                    )
                }
            }
            Text(
                text = "Select Quantity:",
                color = colorResource(id = R.color.workout_yellow),
                style = TextStyles.labelSmall,
            )
            // Only the quantities 1, 5 and 10 are offered; if selectedAmountOfGifts holds any
            // other value, no radio button appears selected.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                QuantityOption(
                    1,
                    state.selectedAmountOfGifts == 1,
                    onQuantityChanged,
                )
                QuantityOption(
                    5,
                    state.selectedAmountOfGifts == 5,
                    onQuantityChanged,
                )
                QuantityOption(
                    10,
                    state.selectedAmountOfGifts == 10,
                    onQuantityChanged,
                )
            }
        }
    }
}

/**
 * A full-width card with a border that acts as a single tappable row; the title is drawn in the
 * same color as the border.
 */
@Composable
fun SectionTitle(
    title: String,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor),
        border = BorderStroke(2.dp, Color(4281740872L)),
    ) {
        // clickable comes before padding in the chain, so the whole padded area inside the card
        // responds to taps, not just the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(20.dp),
        ) {
            Text(
                text = title,
                style = TextStyles.bodySmall,
                color = Color(4281740872L),
            )
        }
    }
}
