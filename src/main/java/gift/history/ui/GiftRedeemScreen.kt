/*
 * Renders a gift-card coupon redemption screen that is driven entirely by the passed-in state,
 * with each user input sent back as a ZaltaLioAction through onEvent. GiftRedeemScreen turns the
 * coupon redemption state into a flip flag and draws the backdrop, close button, title and bottom
 * action bar, with GiftRedeemBody placed in the middle. GiftRedeemBody animates a card that turns
 * about its vertical axis. The front holds the coupon entry field, and the back shows
 * SuccessContent or ErrorContent depending on the live redemption state. The flow runs from Idle
 * through Redeem to Successful or UnSuccessful, and Retry or the close button dispatches a reset
 * action.
 */
package gift.history.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import app.ui.TextStyles.textStyles as AppTypography
import level.game.R
import level.game.compose_utils.ActionButton
import level.game.compose_utils.clearFocusOnKeyboardDismiss
import level.game.compose_utils.ScreenBackgroundColor
import level.game.compose_utils.customClickable as noRippleClickable
import gift.history.ui.GiftPurchaseState as GiftRedeemState

@Composable
fun GiftRedeemScreen(
    state: ZaltaLioState,
    onEvent: (ZaltaLioAction) -> Unit,
    onBack: () -> Unit,
    goToToday: () -> Unit
) {

    // true once a redemption attempt finished, which flips the card
    var redemptionState by remember { mutableStateOf(false) }
    // Keyed on the redemption state, so it reruns only when that value changes. The flag is
    // written from the effect's coroutine after the new state has already been composed, so the
    // card face swaps before the flip animation gets its new target. Both results give true:
    // UnSuccessful turns the card just as Successful does, and only Idle turns it back to the
    // front.
    LaunchedEffect(state.couponRedemptionState) {
        redemptionState = when (state.couponRedemptionState) {
            GiftRedeemState.Successful -> {
                true
            }

            GiftRedeemState.Idle -> false
            GiftRedeemState.UnSuccessful -> true
        }
    }


    // Children stack in order. The images are drawn first, at the back, and the close button and
    // title are added last, so they sit above the card and take taps first.
    BoxWithConstraints(
        Modifier.fillMaxSize().background(ScreenBackgroundColor)
    ) {
        // Decorative artwork, each image 40% of the screen height, pinned to opposite corners
        // behind the content.
        Image(
            painterResource(R.drawable.redeem_background1),
            "",
            Modifier.padding(top = 20.dp).fillMaxHeight(0.4f).align(Alignment.TopEnd)
        )
        Image(
            painterResource(R.drawable.redeem_background2),
            "",
            Modifier.fillMaxHeight(0.4f).align(Alignment.BottomStart)
        )
        // Composition locals can only be read during composition, so the context is captured here
        // for the Redeem click lambda, which sends it along with the action.
        val context = LocalContext.current
        Column(Modifier.statusBarsPadding()) {
            Box(
                Modifier.fillMaxSize(),
            ) {
                // The flip flag becomes the card's enabled input. Text edits and Retry are
                // dispatched through the last argument, onEvent, which GiftRedeemBody receives as
                // its onAction.
                GiftRedeemBody(
                    redemptionState,
                    { onEvent(it) },
                    Modifier.align(Alignment.Center),
                    state,
                    onEvent
                )
                // Success-only message, lifted 150dp off the bottom so it sits above the action
                // bar drawn next.
                if (state.couponRedemptionState == GiftRedeemState.Successful) {
                    Column(
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 150.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(Modifier.height(10.dp))
                        Icon(
                            painterResource(R.drawable.star),
                            "",
                            Modifier.size(30.dp),
                            tint = colorResource(R.color.workout_yellow)
                        )
                        Text(
                            text = "Begin your Mindfulness\n Journey Today!",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = AppTypography.titleMedium
                        )
                    }
                }
                // The bar is hidden on UnSuccessful because the error face carries its own Retry
                // button. In the other two states it shows one button whose label and action
                // follow the state.
                val redemption = state.couponRedemptionState
                if (redemption != GiftRedeemState.UnSuccessful) {
                    Column(
                        Modifier
                            .background(ScreenBackgroundColor)
                            .navigationBarsPadding()
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    ) {
                        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, Color.Gray.copy(alpha = 0.5f))
                        Spacer(Modifier.height(10.dp))
                        ActionButton(
                            Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            RoundedCornerShape(20.dp),
                            {
                                // Reads the live state at click time. Idle starts redemption with
                                // the captured context. Otherwise the state must be Successful,
                                // because the bar only exists outside UnSuccessful, so the click
                                // calls goToToday.
                                if (state.couponRedemptionState == GiftRedeemState.Idle) {
                                    onEvent(ZaltaLioAction.OnCouponCodeRedeemClicked(context))
                                } else {
                                    goToToday()
                                }
                            },
                            colorResource(R.color.home_icon_selected),
                            8.dp,
                            if (redemption == GiftRedeemState.Idle) "Redeem" else "Start Now",
                            border = BorderStroke(0.dp, Color.Transparent)
                        )
                    }
                }
            }
        }
        // The close button and title appear in Idle and UnSuccessful. After a successful
        // redemption, the only action this screen offers is Start Now.
        if (state.couponRedemptionState != GiftRedeemState.Successful) {
            Box(Modifier.fillMaxSize()) {
                Icon(
                    Icons.Default.Close,
                    "",
                    Modifier
                        .statusBarsPadding()
                        .align(Alignment.TopEnd)
                        .padding(top = 20.dp, end = 20.dp)
                        .size(30.dp)
                        .noRippleClickable {
                            // The reset is dispatched before onBack, so the redemption result is
                            // cleared through the same event path before the screen is left.
                            onEvent(ZaltaLioAction.ResetCouponRedemptionState)
                            onBack()
                        },
                    tint = Color.White
                )
            }
            // Fixed 230dp offset from the top, independent of the card, which is centred and 40%
            // tall. The title's position relative to the card therefore varies with screen height.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 230.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Redeem your Gift Card",
                    color = Color.White,
                    style = AppTypography.titleMedium
                )
            }
        }
    }

}

/**
 * Draws the flipping coupon card: enabled picks the animation target, and state picks which face
 * is composed. The defaults let it be called with no arguments, giving an unflipped card with
 * empty state.
 */
@Composable
fun GiftRedeemBody(
    enabled: Boolean = false,
    onEvent: (ZaltaLioAction) -> Unit = {},
    modifier: Modifier = Modifier,
    state: ZaltaLioState = ZaltaLioState(),
    onAction: (ZaltaLioAction) -> Unit = {},
) {
    // Only two targets are used. A true flag maps to Successful even after a failed attempt, which
    // gives the same end values as UnSuccessful: 180°, front hidden and back shown.
    val targetState = if (enabled) GiftRedeemState.Successful else GiftRedeemState.Idle
    // updateTransition keeps one transition across recompositions. Changing targetState animates
    // all three child values toward the new target together, so the rotation and both fades stay
    // in step.
    val transition = updateTransition(
        targetState,
        label = "animate the rotation and alpha values as the state changes"
    )
    // Each value runs a 500 ms tween. Flipping to a result moves rotation from 0 to 180, front
    // alpha from 1 to 0 and back alpha from 0 to 1, and Retry runs the same three in reverse.
    val rotation = transition.animateFloat(transitionSpec = { tween(500) }) { redeemState ->
        when (redeemState) {
            GiftRedeemState.Idle -> 0f
            GiftRedeemState.Successful, GiftRedeemState.UnSuccessful -> 180f
        }
    }
    val animateFront = transition.animateFloat(transitionSpec = { tween(500) }) { redeemState ->
        when (redeemState) {
            GiftRedeemState.Idle -> 1f
            GiftRedeemState.Successful, GiftRedeemState.UnSuccessful -> 0f
        }
    }
    val animateBack = transition.animateFloat(transitionSpec = { tween(500) }) { redeemState ->
        when (redeemState) {
            GiftRedeemState.Idle -> 0f
            GiftRedeemState.Successful, GiftRedeemState.UnSuccessful -> 1f
        }
    }
    // Remembered per transition object, so the holder of the three animated values is built once
    // rather than on every recomposition.
    val transitionData = remember(transition) { TransitionData(rotation, animateFront, animateBack) }

    // The whole card turns about its vertical axis. Past 90° its back faces the viewer, so the
    // back faces below apply their own 180° turn to read unmirrored at the end.
    Box(
        Modifier.fillMaxSize().graphicsLayer { rotationY = transitionData.rotation }
    ) {
        Box(
            modifier
                .align(Alignment.Center)
                .fillMaxHeight(0.4f)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .border(2.dp, Color(0xFF362E48), RoundedCornerShape(20.dp))
                .background(AccentColor, RoundedCornerShape(20.dp))
        ) {
            // The face follows the live state, not the animated one, so only one face is composed
            // at a time. After Redeem succeeds, the front is removed at once and SuccessContent
            // fades in from alpha 0 while the card turns.
            val redemption = state.couponRedemptionState
            if (redemption == GiftRedeemState.Idle) {
                // The front's alpha falls to 0 as the card flips. It is not counter-rotated
                // because it is seen at 0°.
                Column(Modifier.padding(20.dp).alpha(transitionData.animateFront)) {
                    Row(
                        modifier = Modifier.height(50.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painterResource(R.drawable.gift_image),
                            "",
                            Modifier.size(40.dp),
                            tint = Color.White
                        )
                        Icon(
                            painterResource(R.drawable.level_logo),
                            "",
                            Modifier.height(30.dp),
                            tint = Color.White
                        )
                    }
                    Box(Modifier.fillMaxSize()) {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            Text(
                                text = "Enter Coupon Code",
                                color = Color.White,
                                style = AppTypography.bodyLarge
                            )
                            // A controlled field: it shows state.writtenCouponCode, and each edit
                            // is sent as OnCouponCodeChanged, so typed text appears only once the
                            // caller returns it in new state. The Done key has only the default
                            // keyboard actions, so redemption starts from the bottom button, not
                            // from the keyboard.
                            TextField(
                                value = state.writtenCouponCode,
                                onValueChange = { onAction(ZaltaLioAction.OnCouponCodeChanged(it)) },
                                modifier = Modifier
                                    .clearFocusOnKeyboardDismiss()
                                    .fillMaxWidth(),
                                placeholder = { Text("Coupon Code") },
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions.Default,
                                shape = RoundedCornerShape(30.dp),
                                colors = TextFieldDefaults.colors(
                                    unfocusedContainerColor = Color.White,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent
                                )
                            )
                        }
                    }
                }
            } else if (redemption == GiftRedeemState.Successful) {
                // The 180° counter-rotation cancels the outer card turn once that turn reaches
                // 180°, so the text reads left to right.
                SuccessContent(
                    Modifier
                        .graphicsLayer { rotationY = 180f }
                        .alpha(transitionData.animateBack)
                        .align(Alignment.Center),
                    state
                )
            } else {
                // Reached only for UnSuccessful. Retry inside it dispatches through onAction,
                // which here is the screen's onEvent.
                ErrorContent(
                    Modifier
                        .graphicsLayer { rotationY = 180f }
                        .alpha(transitionData.animateBack)
                        .align(Alignment.Center),
                    onAction
                )
            }
        }
    }

}

/**
 * Back face after a successful redemption. premiumMembershipTill is interpolated as it is, with no
 * formatting applied here.
 */
@Composable
fun SuccessContent(
    modifier: Modifier,
    state: ZaltaLioState
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier.background(colorResource(R.color.home_icon_selected))) {
            Image(
                painterResource(R.drawable.logo),
                "logo",
                Modifier.padding(10.dp).size(50.dp),
                contentScale = ContentScale.Fit
            )
        }
        Text(
            text = "Congratulations",
            color = Color(0xFF51B7B3),
            style = AppTypography.titleLarge
        )
        Text(
            text = "You are now a level premium user",
            color = Color.White,
            style = AppTypography.titleMedium
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = "Membership Valid till ${state.premiumMembershipTill}",
            color = Color.White,
            style = AppTypography.titleMedium
        )
    }
}

/**
 * Back face after a failed redemption. Retry sends ResetCouponRedemptionState. Once the state
 * returns to Idle, the screen's flag goes false, the card turns back to 0° and the coupon front
 * fades in again.
 */
@Composable
fun ErrorContent(
    modifier: Modifier,
    onEvent: (ZaltaLioAction) -> Unit
) {


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.oops_emoji),
            "logo",
            Modifier.size(80.dp),
            contentScale = ContentScale.Fit
        )
        Text(
            text = "Oops", color = SubtleTextColor, style = AppTypography.titleMedium
        )
        Text(
            text = "Code Invalid or Redeemed", color = SubtleTextColor, style = AppTypography.titleMedium
        )
        Spacer(Modifier.height(20.dp))
        ActionButton(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            RoundedCornerShape(20.dp),
            { onEvent(ZaltaLioAction.ResetCouponRedemptionState) },
            colorResource(R.color.home_icon_selected),
            8.dp,
            "Retry",
            border = BorderStroke(0.dp, Color.Transparent)
        )
    }

}

/**
 * Fill of the coupon card, shared by both faces, and drawn inside the same 20dp rounded border.
 */
val AccentColor = Color(0xFF282234)
/**
 * Text colour for the error face's two lines.
 */
val SubtleTextColor = Color(0xFF970A55)

val DefaultFlag = 0
