/*
 * Draws the gift purchase result as a full-screen dialog. showGiftScreen reads everything from the
 * ZaltaLioState it is given and reports taps back through onEvent or the navigation callbacks. Its
 * only local state is whether the steps sheet is open. A failed payment replaces the whole card
 * with a retry button; otherwise the card, one CouponRow per purchased gift and a set of
 * GiftTextButtons follow in one scrolling column. GiftStepsSheet pages through
 * GiftScreens.giftSteps and is drawn outside the dialog while that flag is true, and the helpers
 * at the end hand coupon codes to the system clipboard and share chooser.
 */
package gift.history.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.TextStyles.textStyles
import app.ui.fullScreenDialog
import app.zaltalio.ZaltaLioAction
import level.game.R
import level.game.compose_utils.ScreenBackgroundColor
import level.game.compose_utils.loadImage
import level.game.core.data.PaymentProcessor
import level.game.feature_gift_subscription.data.Coupon
import app.zaltalio.GiftASubscriptionState as ZaltaLioState

/** The steps shown in the "How it works?" sheet, one pager page each. */
object GiftScreens {
    /**
     * Five steps, so the pager in GiftStepsSheet has five pages; adding or removing an entry
     * changes the page count with no other edit.
     */
    val giftSteps = listOf(
        HowItWorksInfo(R.drawable.gift_subscription_card, "Choose a plan", "Pick how many premium gift cards to buy."),
        HowItWorksInfo(R.drawable.gift_image, "Pick a template", "Choose a card design and write your message."),
        HowItWorksInfo(R.drawable.drawer_gifting, "Pay", "Complete the payment to get one coupon code per gift card."),
        HowItWorksInfo(R.drawable.ghost, "Share", "Send a coupon code with your card to each friend."),
        HowItWorksInfo(R.drawable.gift_subscription_header, "Redeem", "Your friend enters the code under \"Got a Coupon Code?\" to unlock premium."),
    )
}

/**
 * Payment success screen, also the order details screen when [isOrderDetails] (opened from the
 * purchase history): the gift card of the order, its coupon codes (copy or share), editing the
 * template of the order ([onSubscribeClick] with the order id), the "How it works?" sheet, and
 * Home ([onRestoreClick]). A failed payment shows a retry instead.
 */
@Composable
fun showGiftScreen(
    uiState: ZaltaLioState,
    onEvent: (ZaltaLioAction) -> Unit,
    isOrderDetails: Boolean,
    onSubscribeClick: (String) -> Unit,
    onCancelClick: () -> Unit,
    onRestoreClick: () -> Unit,
) {
    // Captured during composition because the copy and share click lambdas below need a Context
    // and cannot read LocalContext themselves.
    val context = LocalContext.current
    // remember keeps the flag across recompositions only while the screen stays composed;
    // GiftStepsSheet receives the MutableState itself so it can clear the flag.
    val showSheet = remember { mutableStateOf(false) }
    // A null detailed order gives an empty list, which hides the toggle, Share Codes and Edit
    // Template buttons below.
    val order = uiState.currentDetailedOrder?.gifts.orEmpty()
    // After a purchase, going back starts a fresh purchase; order details keep the loaded order.
    val goBack = {
        if (!isOrderDetails) onEvent(ZaltaLioAction.OnPurchaseGift)
        onCancelClick()
    }
    // System back and the dialog's back arrow both run goBack, so a completed purchase is reset
    // the same way whichever one the user takes.
    BackHandler(onBack = goBack)

    fullScreenDialog(
        backgroundColor = ScreenBackgroundColor,
        title = { Text(if (isOrderDetails) "Order Details" else "Gift Purchased", style = textStyles.titleMedium) },
        navigationColor = Color.White,
        containerColor = Color.Transparent,
        onBack = goBack,
        includeTopPadding = true,
        content = {
            BoxWithConstraints {
                // The box's measured width drives the card picture's size below.
                val width = maxWidth
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .navigationBarsPadding()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A failure replaces the whole card, so nothing in the else branch is drawn,
                    // Go to Home included.
                    if (uiState.currentPaymentState == PaymentProcessor.ProductState.PAYMENT_FAILED) {
                        Text("Payment failed. Nothing was charged.", color = Color.White, style = textStyles.titleMedium)
                        // OnRetry is sent before goBack, so after a purchase the order is OnRetry,
                        // then OnPurchaseGift, then onCancelClick; in order details only OnRetry
                        // is sent before onCancelClick.
                        GiftTextButton("Try Again") { onEvent(ZaltaLioAction.OnRetry); goBack() }
                    } else {
                    // The card: template picture, its header, the sender's message and its body text.
                    if (uiState.selectedTemplateUrl.isNotEmpty()) {
                        // loadImage takes height before width, so the picture is width*0.6 tall
                        // and width-40dp wide: in a 400dp box that gives 240dp by 360dp.
                        loadImage(uiState.selectedTemplateUrl, Modifier.clip(RoundedCornerShape(20.dp)), width * 0.6f, width - 40.dp)
                    }
                    // The header and body lines are skipped when empty, while the customised
                    // message is drawn even when it is empty.
                    if (uiState.tempHeaderText.isNotEmpty()) Text(uiState.tempHeaderText, color = Color.White, style = textStyles.titleMedium, textAlign = TextAlign.Center)
                    Text(uiState.customizedMessage, color = Color.White, style = textStyles.bodyMedium, textAlign = TextAlign.Center)
                    if (uiState.tempBodyText.isNotEmpty()) Text(uiState.tempBodyText, color = Color.Gray, style = textStyles.bodyMedium, textAlign = TextAlign.Center)

                    // Rows come from purchasedGifts, while the toggle and the share and edit
                    // buttons below read the detailed order's gifts; each row receives its own
                    // index in purchasedGifts.
                    uiState.purchasedGifts.forEachIndexed { index, coupon ->
                        CouponRow(coupon, CouponCodeCopier({ copyCouponCode(context, it) }, uiState.purchasedGifts, index))
                    }
                    // Three codes show at first; the toggle lists them all or folds them back.
                    if (order.size > 3) {
                        // With seven codes and the list closed the label reads View All 7 Codes; a
                        // click sends the opposite of the current giftListOpened value.
                        GiftTextButton(if (uiState.giftListOpened) "Show Less" else "View All ${order.size} Codes") {
                            onEvent(ZaltaLioAction.OnGiftCardsVisibilityToggled(!uiState.giftListOpened))
                        }
                    }
                    if (order.isNotEmpty()) {
                        // Shares every code in the order, redeemed ones included: message Hi with
                        // codes A and B becomes "Hi\n\nA\nB".
                        GiftTextButton("Share Codes") { shareCoupons(context, uiState.customizedMessage, order.map { it.couponCode }) }
                        // order[0] exists here because of the isNotEmpty check; only the first
                        // gift's orderId is passed on.
                        GiftTextButton("Edit Template") { onSubscribeClick(order[0].orderId) }
                    }
                    GiftTextButton("How it works?") { showSheet.value = true }
                    GiftTextButton("Go to Home", onRestoreClick)
                    }
                }
            }
        }
    )
    // Drawn after fullScreenDialog and outside its content, so the sheet is its own modal layer;
    // it leaves composition once showSheet turns false.
    if (showSheet.value) GiftStepsSheet(showSheet)
}

@Composable
private fun CouponRow(coupon: Coupon, onCopy: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Color(0xFF282234))
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(coupon.couponCode, color = Color.White, style = textStyles.titleMedium)
        // A redeemed coupon only shows the label Redeemed, so only unredeemed coupons get a
        // clickable Copy.
        if (coupon.redeemed) {
            Text("Redeemed", color = Color.Gray, style = textStyles.bodyMedium)
        } else {
            Text("Copy", color = colorResource(R.color.workout_yellow), style = textStyles.bodyMedium, modifier = Modifier.clickable(onClick = onCopy))
        }
    }
}

@Composable
private fun GiftTextButton(text: String, onClick: () -> Unit) {
    // Every action on this screen uses this button, giving them all the same yellow titleMedium
    // label.
    TextButton(onClick = onClick) { Text(text, color = colorResource(R.color.workout_yellow), style = textStyles.titleMedium) }
}

/** The "How it works?" sheet: one pager page per step; hiding it clears [show]. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun GiftStepsSheet(show: androidx.compose.runtime.MutableState<Boolean>) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Keyed on sheetState, so recompositions reuse the same close handler unless the sheet state
    // itself changes.
    val close = remember(sheetState) { LaunchGiftCoroutine(scope, sheetState, show) }
    // Swiping the sheet away or tapping outside it clears show directly, which removes the sheet
    // on the next composition.
    ModalBottomSheet(onDismissRequest = { show.value = false }, sheetState = sheetState, containerColor = ScreenBackgroundColor) {
        HorizontalPager(state = rememberPagerState { GiftScreens.giftSteps.size }, pageContent = StepPagerHolder.stepPagerLambda)
        GiftTextButton("Got it", close)
    }
}

private fun copyCouponCode(context: Context, code: String) {
    // Replaces the clipboard's current content with the code as plain text labelled Coupon Code,
    // then confirms with a short toast.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("Coupon Code", code))
    Toast.makeText(context, "Coupon code copied", Toast.LENGTH_SHORT).show()
}

private fun shareCoupons(context: Context, message: String, codes: List<String>) {
    val text = message + "\n\n" + codes.joinToString("\n")
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The chooser makes the user pick a target app each time rather than reusing a default.
    context.startActivity(Intent.createChooser(intent, "Share Gift"))
}
