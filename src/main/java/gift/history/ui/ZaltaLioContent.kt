/*
 * Lays out the gift purchase screen inside a box whose constraints size its parts. A scrolling
 * column holds the header image, title, template picker and message editor, and a bar pinned to
 * the bottom holds the main button. The current payment state drives both a completion effect and
 * what is shown; when it equals PAYMENT_FAILED, the title, picker and editor are left out. Text
 * edits and button taps become ZaltaLioAction values sent through onPurchaseAction.
 */
package gift.history.ui

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import app.ui.gradientBox
import app.ui.TextStyles
import androidx.compose.foundation.shape.RoundedCornerShape
import level.game.R
import level.game.compose_utils.ActionButton
import level.game.core.data.PaymentProcessor

@Composable
fun BoxWithConstraintsScope.ZaltaLioContent(
    viewModel: ZaltaLioState,
    onBack: () -> Unit,
    onPurchaseAction: (ZaltaLioAction) -> Unit,
    isSaveMode: Boolean,
    message: String,
    onSaved: () -> Unit,
) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the composition's context is not an Activity.
    val activity = context as Activity
    // Sizes scale with the available space: with maxWidth 400.dp and maxHeight 800.dp, the header
    // is 128.dp, the card 680.dp and the preview 80.dp.
    val headerHeight = maxWidth * 0.32f
    val cardHeight = maxHeight * 0.85f
    val previewHeight = maxWidth * 0.2f
    val status = viewModel.currentPaymentState

    // Keyed on status, so the coroutine is cancelled and started again each time the payment state
    // changes.
    LaunchedEffect(status) {
        PurchaseCompletionCoroutine(viewModel, onBack).run()
    }

    // The 100.dp bottom padding leaves space at the end of the scroll, since the bottom bar is
    // drawn over this column.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(bottom = 100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier) {
            gradientBox(
                drawable = R.drawable.gift_subscription_header,
                colorTop = Color.DarkGray,
                height = headerHeight,
                colorBottom = HeaderGradientColor,
            )
            Box(
                modifier =
                    Modifier
                        .padding(top = 50.dp)
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .background(Color.DarkGray.copy(alpha = 0.2f)),
            ) {
                if (status != PaymentProcessor.ProductState.PAYMENT_FAILED) {
                    Text(
                        text = "Gift Mindfulness",
                        modifier =
                            Modifier
                                .padding(vertical = 13.dp)
                                .align(Alignment.Center),
                        color = Color.White,
                        style = TextStyles.textStyles.labelLarge,
                    )
                }
            }
        }
        // Uses the same check as the title, so on a failed payment only the header image and the
        // bottom button stay on screen.
        if (status != PaymentProcessor.ProductState.PAYMENT_FAILED) {
            // Height and width are passed as raw dp numbers, and the width comes from
            // previewHeight, which is derived from maxWidth.
            TemplateSelector(
                state = viewModel,
                onEvents = onPurchaseAction,
                height = cardHeight.value,
                width = previewHeight.value,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The input handler is remembered per onPurchaseAction, so recomposition reuses it
            // until that callback changes.
            CustomizeHeader(
                text = viewModel.customizedMessage,
                onValueChange = remember(onPurchaseAction) { TextInputHandler(onPurchaseAction) },
            )
        }
    }
    // align comes from the BoxWithConstraintsScope receiver; background is applied before
    // navigationBarsPadding so the colour also fills the area behind the navigation bar.
    Column(
        modifier =
            Modifier
                .background(BottomBarColor)
                .navigationBarsPadding()
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color.Gray.copy(alpha = 0.5f),
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The click action and the label both follow isSaveMode: Save Changes saves the template,
        // and Continue starts a purchase.
        ActionButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 15.dp),
            shape = RoundedCornerShape(20.dp),
            onClickAction =
                PurchaseButtonAction(
                    isSaveMode,
                    onPurchaseAction,
                    message,
                    context,
                    activity,
                    onSaved,
                ),
            backgroundColor = colorResource(R.color.home_icon_selected),
            elevation = 8.dp,
            text = if (isSaveMode) "Save Changes" else "Continue",
            border = BorderStroke(0.dp, Color.Yellow),
        )
    }
}
