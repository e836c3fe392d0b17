/*
 * Draws the gift plan screen inside a BoxWithConstraints: a column with a header image, a plan
 * title row, the plan card area and two tappable entry fields, plus a Continue bar pinned to the
 * bottom. The header image and plan card heights follow the available width, so the layout scales
 * with the screen. Each tap is forwarded to a callback held in a field, and plan data is read from
 * the passed state rather than kept here.
 */
package gift.history.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState
import app.ui.gradientBox
import app.ui.TextStyles.textStyles
import level.game.R
import level.game.compose_utils.ActionButton
import level.game.compose_utils.decorateModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.Arrangement

class GiftPlanScreenContent(
    // $changed bits of the enclosing composable call
    private val changed: Int,
    private val onCorporateClick: () -> Unit,
    private val onCouponClick: () -> Unit,
    private val onHowItWorksClick: () -> Unit,
    private val onContinueClick: () -> Unit,
    private val onPlanSelected: (ZaltaLioAction) -> Unit,
    private val state: ZaltaLioState,
) : @Composable BoxWithConstraintsScope.() -> kotlin.Unit {


    @Composable
    override fun invoke(
        scope: BoxWithConstraintsScope
    ) {

        // maxWidth is the constraint given by the enclosing BoxWithConstraints, so the sizes below
        // track the real available width.
        val screenWidth = scope.maxWidth
        // Example: a 400.dp width gives a 128.dp header image and a 68.dp plan card height.
        val imageHeight = screenWidth * 0.32f
        val cardHeight = screenWidth * 0.17f

        Column {
            Box {
                gradientBox(
                    image = R.drawable.gift_subscription_header,
                    gradient = Color.Black,
                    imageHeight = imageHeight,
                    content = headerContent
                )

                // This box is drawn over the header inside the same Box, centered and pushed down
                // 50.dp, giving a translucent black band behind the title.
                Box(
                    modifier = Modifier
                        .padding(top = 50.dp)
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.2f))
                ) {
                    Text(
                        "Gift Mindfulness",
                        modifier = Modifier
                            .padding(vertical = 13.dp)
                            .align(Alignment.Center),
                        style = textStyles.labelLarge,
                        color = Color.White
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Both texts align on their first baselines, so the larger title and the smaller
                // link sit on one text line despite their different styles.
                Text(
                    text = "Choose a Plan",
                    color = Color.White,
                    style = textStyles.labelLarge,
                    modifier = Modifier.alignBy(FirstBaseline)
                )
                Text(
                    text = "How it works?",
                    color = Color.White,
                    style = textStyles.bodyMedium,
                    modifier = Modifier
                        .alignBy(FirstBaseline)
                        .clickable {
                            onHowItWorksClick()
                        }
                )
            }
            Spacer(modifier = Modifier.height(18.dp))
            // Until products are mapped into the state, an empty rounded box of the same height
            // holds the card's space, so the layout does not jump when the card appears.
            if (!state.areProductMappedIntoState) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(cardHeight)
                        .padding(horizontal = 20.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .decorateModifier()
                )
            } else {
                // The plan selection action is passed through unchanged to onPlanSelected.
                SubscriptionCard(
                    cardHeight = cardHeight,
                    state = state,
                    onPlanSelected = {
                        onPlanSelected(it)
                    }
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Both fields serve as tap targets with fixed hints; each one forwards to its own
            // click callback.
            searchField(
                hint = "For Corporate Partnerships",
                onClick = { onCorporateClick() }
            )

            Spacer(modifier = Modifier.height(20.dp))

            searchField(
                hint = "Got a Coupon Code?",
                onClick = onCouponClick
            )
        }

        // This column is a sibling of the first one in the constraints box, so it overlays the
        // content and stays at the bottom instead of following it.
        Column(
            modifier = with(scope) {
                // navigationBarsPadding keeps the Continue button above the system navigation bar.
                Modifier.navigationBarsPadding()
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            }
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Color.Gray.copy(alpha = 0.5f)
            )

            Spacer(modifier = Modifier.height(10.dp))

            // A zero-width transparent border leaves the button with no visible outline.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 15.dp),
                shape = RoundedCornerShape(20.dp),
                onClickAction = {
                    onContinueClick()
                },
                backgroundColor = colorResource(R.color.home_icon_selected),
                elevation = 8.dp,
                text = "Continue",
                border = BorderStroke(0.dp, Color.Transparent)
            )
        }
    }
}
