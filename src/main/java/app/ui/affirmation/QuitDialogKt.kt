/*
 * Shows a modal dialog with a title, a description, a confirm button and an optional cancel
 * button, with a looping face animation from the quit_face.json asset on top. The caller controls
 * visibility: the dialog is drawn while showDialog is in composition. A dismiss request or a
 * cancel press only invokes closeDialog, so the caller must stop calling showDialog to hide it.
 * The confirm button only invokes onConfirmPressed.
 */
package app.ui.affirmation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ui.TextStyles
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import level.game.R
import level.game.compose_utils.ActionButton
import level.game.compose_utils.adjustedFontSize as dimensionToDp

@Composable
fun showDialog(
    closeDialog: () -> Unit,
    onConfirmPressed: () -> Unit,
    titleText: String,
    descriptionText: String,
    confirmButtonText: String,
    showCancel: Boolean,
    cancelText: String? = null,
) {
    // Keyed on closeDialog, so Dialog receives the same lambda across recompositions until the
    // caller passes a different closeDialog. With default dialog properties, both back presses and
    // taps outside the dialog arrive here.
    val onDismiss: () -> Unit = remember(closeDialog) {
        { closeDialog() }
    }

    // The Lottie composition loads asynchronously and is null until the asset is parsed, and
    // LottieAnimation draws nothing while it is null. An iterations value of Int.MAX_VALUE keeps
    // the animation looping for as long as the dialog is shown.
    Dialog(
        onDismissRequest = onDismiss,
        content = {
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset("quit_face.json"))
            val animationState = animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
            Box(Modifier.fillMaxSize()) {
                // This inner Box takes the card's size, so the animation below is aligned to the
                // card's top centre. It is 95dp tall and shifted up by 67dp, so only its bottom
                // 28dp overlaps the card, and the rest sits above it.
                Box(Modifier.align(Alignment.Center)) {
                    // The background modifier and containerColor are both white, so the card reads
                    // as one white panel behind the text and the buttons.
                    Card(
                        modifier = Modifier
                            .background(Color.White, RoundedCornerShape(12.dp)),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        content = {
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The 40dp side padding and 30dp vertical padding apply only to
                                // the text block. The button row below uses its own 10dp side
                                // padding, so the buttons can be wider than the text.
                                Column(
                                    modifier = Modifier
                                        .padding(horizontal = 40.dp, vertical = 30.dp)
                                        .background(Color.White),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // The explicit fontSize from dimensionToDp overrides the size
                                    // in the titleLarge style. The text colour comes from an app
                                    // colour resource rather than from the style.
                                    Text(
                                        text = titleText,
                                        color = colorResource(R.color.homeContent),
                                        fontSize = TextStyles.textStyles.titleLarge.fontSize.dimensionToDp(),
                                        textAlign = TextAlign.Center,
                                        style = TextStyles.textStyles.titleLarge,
                                    )
                                    Spacer(Modifier.height(16.dp))
                                    // The fixed lineHeight of 20.sp overrides the bodyLarge line
                                    // height, so a description that wraps keeps that spacing
                                    // whatever size dimensionToDp returns.
                                    Text(
                                        text = descriptionText,
                                        color = colorResource(R.color.normalContent),
                                        fontSize = TextStyles.textStyles.bodyLarge.fontSize.dimensionToDp(),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 20.sp,
                                        style = TextStyles.textStyles.bodyLarge,
                                    )
                                }
                                Spacer(Modifier.height(5.dp))
                                // Each button has weight 1f. With cancel shown, the two buttons
                                // split the width left after the _10sdp gap equally. Without
                                // cancel, the confirm button fills the whole padded row.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 10.dp, end = 10.dp, bottom = 25.dp),
                                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._10sdp)),
                                ) {
                                    // When showCancel is false, cancelText is never read. When
                                    // showCancel is true and cancelText is null, the label falls
                                    // back to "Cancel".
                                    if (showCancel) {
                                        // Cancel invokes the same closeDialog as a dismiss
                                        // request. The lambda is remembered with closeDialog as
                                        // its key, so ActionButton gets a stable lambda between
                                        // recompositions.
                                        ActionButton(
                                            modifier = Modifier.weight(1f),
                                            shape = RoundedCornerShape(11.dp),
                                            onClickAction = remember(closeDialog) { { closeDialog() } },
                                            backgroundColor = colorResource(R.color.dashColor),
                                            text = cancelText ?: "Cancel",
                                            contentColor = Color.White,
                                            textStyle = TextStyles.textStyles.bodyMedium,
                                            border = BorderStroke(2.dp, Color.White),
                                        )
                                    }
                                    // Confirm does not close the dialog. If the dialog should
                                    // disappear after confirming, onConfirmPressed must change the
                                    // caller's state itself.
                                    ActionButton(
                                        modifier = Modifier.weight(1f),
                                        shape = RoundedCornerShape(11.dp),
                                        onClickAction = remember(onConfirmPressed) { { onConfirmPressed() } },
                                        backgroundColor = colorResource(R.color.submitBtn),
                                        text = confirmButtonText,
                                        contentColor = Color.White,
                                        textStyle = TextStyles.textStyles.bodyMedium,
                                        border = BorderStroke(2.dp, Color.White),
                                    )
                                }
                            }
                        },
                    )
                    // Looping face animation that overlaps the top edge of the card
                    LottieAnimation(
                        composition = composition,
                        progress = remember<() -> Float>(animationState) { { animationState.progress } },
                        modifier = Modifier
                            .size(95.dp)
                            .align(Alignment.TopCenter)
                            .offset(y = (-67).dp),
                    )
                }
            }
        },
    )
}
