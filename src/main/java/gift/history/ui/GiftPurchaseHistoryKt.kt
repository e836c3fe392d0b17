/*
 * Shows the user's purchased gift subscriptions as a scrolling list of cards, or a promo banner
 * when the state holds no history response. The entry screen asks for the purchase history once
 * when it first appears, and it takes the card height from the available width. Data flows from
 * the state's giftsHistoryList into the list and then into one card per purchased gift. Navigation
 * is left to the caller: the back action goes to goBack, and a card's arrow button passes that
 * card's item to navigateToOrderDetails.
 */
package gift.history.ui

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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import app.ui.TextStyles
import app.ui.fullScreenDialog
import level.game.compose_utils.formatDate
import level.game.R
import level.game.compose_utils.loadImage
import level.game.compose_utils.trackPageVisit
import level.game.compose_utils.ScreenBackgroundColor as GiftScreenBackground
import level.game.feature_gift_subscription.data.GiftHistoryItem
import level.game.feature_gift_subscription.data.GiftHistoryResponse

/**
 * onAction defaults to EmptyScreenEventHandler, which ignores every action, so a caller that
 * passes no handler also drops the load request sent below.
 */
@Composable
fun GiftPurchaseHistoryScreen(
    screenState: ZaltaLioState,
    onAction: (ZaltaLioAction) -> Unit = EmptyScreenEventHandler,
    navigateToOrderDetails: (GiftHistoryItem) -> Unit,
    goBack: () -> Unit
) {
    // The context is read here during composition because the LaunchedEffect block is not
    // composable and cannot read LocalContext itself; it is then handed to the load action.
    val local = LocalContext.current
    // Keyed on Unit, so the page-visit tracking and the load run once when the screen enters
    // composition, not on every recomposition; they run again only if the screen leaves
    // composition and comes back.
    LaunchedEffect(Unit) {
        trackPageVisit("Gift History Screen", "Gift Main Screen")
        onAction(ZaltaLioAction.LoadPurchasedGifts(local))
    }

    // maxWidth from the constraints sets the card height: `width` is 18% of the width in dp, so a
    // 400dp-wide screen gives cards 72dp tall.
    BoxWithConstraints {
        // Card height follows the available width
        val width = maxWidth.value * 0.18f

        // The content choice depends only on whether giftsHistoryList is null; a non-null response
        // with no purchased gifts shows an empty list, not the banner.
        fullScreenDialog(
            navigationColor = Color.White,
            containerColor = Color.Transparent,
            backgroundColor = GiftScreenBackground,
            onBack = {
                goBack()
            },
            content = {
                screenState.giftsHistoryList?.let { response ->
                    GiftHistoryList(screenState, width, response, navigateToOrderDetails)
                } ?: PremiumPromoBanner()
            },
            includeTopPadding = true,
        )
    }
}

/**
 * Placeholder shown when no history response is present: a centred image with a caption, on the
 * same background as the list.
 */
@Composable
internal fun PremiumPromoBanner() {
    // The box fills the whole dialog so that the column can be centred on both axes.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(GiftScreenBackground)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ghost),
                contentDescription = "",
                modifier = Modifier.size(200.dp)
            )

            Text(
                text = "Gift Mindful Peak premium now!",
                color = Color.White,
                style = TextStyles.textStyles.titleMedium
            )
        }
    }
}


/**
 * The list passes the shared state and the card height unchanged to every card. It only turns each
 * card's click into a call of onItemClick with that card's item.
 */
@Composable
internal fun GiftHistoryList(
    appGiftState: ZaltaLioState,
    width: Float,
    response: GiftHistoryResponse,
    onItemClick: (GiftHistoryItem) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(GiftScreenBackground)
    ) {
        // The status and navigation bar paddings keep the first and last cards clear of the system
        // bars.
        LazyColumn(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(35.dp)
        ) {
            // No key is given, so rows are identified by their position in purchasedGifts, and
            // anything a card remembers belongs to that position.
            itemsIndexed(response.purchasedGifts) { index, item ->
                GiftHistoryItemCard(appGiftState, index, item, width) {
                    // The lambda captures this row's item, so the callback receives the gift that
                    // was tapped rather than an index.
                    onItemClick(item)
                }
            }
        }
    }
}


/**
 * Card for one purchase: the purchase date sits above a rounded box. The box's left 60% holds the
 * order details and the redeemed count, and the right side shows the gift image with a details
 * button on a darkened overlay.
 */
@Composable
private fun GiftHistoryItemCard(
    appGiftState: ZaltaLioState,
    index: Int,
    item: GiftHistoryItem,
    width: Float,
    onClick: () -> Unit
) {
    val cardState = remember { derivedStateOf { appGiftState to item } }

    // Status holds "redeemed/total"; only the redeemed part is read here
    val redeemed = remember {
        // Reads the part before the first '/' as the redeemed count; "3/5" gives 3. A null status
        // gives 0. A status whose first part is not an integer (including an empty string) also
        // gives 0. This is computed once per card, so a later status on the same item is not
        // re-read.
        item.status?.split('/')?.get(0)?.toIntOrNull() ?: 0
    }

    // The annotated string uses three pushes and one pop. The label and the "/quantity" part use
    // bodyMedium, and only the count uses titleSmall, all in the same yellow. With status "3/5"
    // and couponQuantity 5 it reads "Gift Cards Redeemed : 3/5"; the numerator comes from status
    // and the denominator from couponQuantity.
    val typography = TextStyles.textStyles
    val redeemedText = buildAnnotatedString {
        pushStyle(typography.bodyMedium.toSpanStyle().copy(color = colorResource(R.color.workout_yellow)))
        append("Gift Cards Redeemed : ")
        pushStyle(typography.titleSmall.toSpanStyle().copy(color = colorResource(R.color.workout_yellow)))
        append(redeemed.toString())
        pop()
        pushStyle(typography.bodyMedium.toSpanStyle().copy(color = colorResource(R.color.workout_yellow)))
        append("/" + item.couponQuantity)
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Date
        Text(
            text = "Date Purchased: " + formatDate(item.date),
            modifier = Modifier
                .padding(start = 20.dp),
            color = Color.White,
            style = typography.bodyMedium
        )

        // The height comes from the parent's width-derived value. The horizontal padding is
        // applied before clip and border, so the rounded outline is inset 20dp from each screen
        // edge.
        Box(
            modifier = Modifier
                .height(width.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .clip(RoundedCornerShape(20.dp))
                .border(1.dp, Color(0xFF362E48), RoundedCornerShape(20.dp))
                .background(Color(0xFF282234))
        ) {
            Row {
                // The details column takes 60% of the row width, and the image box after it fills
                // whatever remains.
                Column(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 20.dp)
                        .fillMaxWidth(0.6f),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Order ID
                    Text(
                        text = "Order ID :  " + item.orderId,
                        modifier = Modifier.padding(end = 10.dp),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.bodyMedium
                    )

                    // Price
                    Text(
                        text = item.priceAndCurrency ?: "null",
                        color = Color.White,
                        style = typography.titleMedium
                    )

                    // Quantity
                    Text(
                        text = "Qty purchased : ${item.couponQuantity}",
                        color = Color.White,
                        style = typography.bodyMedium
                    )

                    // Redeemed status
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The enclosing box fills the rest of the column, so bottom-centre
                        // alignment pins the redeemed text 20dp above the card's bottom edge.
                        Text(
                            text = redeemedText,
                            modifier = Modifier
                                .padding(bottom = 20.dp)
                                .align(Alignment.BottomCenter)
                        )
                    }
                }

                // The 30% black overlay darkens the image area, and the button column is centred
                // on top of it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                ) {
                    // Image
                    item.croppedImageUrl?.let { url ->
                        loadImage(url, Modifier.fillMaxWidth(), 150.dp, width.dp, null, 0f, ContentScale.Inside)
                    }

                    // Button
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(end = 3.dp),
                        verticalArrangement = Arrangement.spacedBy(11.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only this circular button is clickable; tapping the rest of the card,
                        // including the "View Details" label, does nothing.
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(colorResource(R.color.workout_yellow))
                                .clickable { onClick() }
                        ) {
                            Icon(
                                imageVector = Icons.Default.ArrowForward,
                                contentDescription = "",
                                modifier = Modifier.padding(8.dp),
                                tint = colorResource(R.color.homeContent)
                            )
                        }

                        Text(
                            text = "View Details",
                            color = Color.White,
                            style = typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}
