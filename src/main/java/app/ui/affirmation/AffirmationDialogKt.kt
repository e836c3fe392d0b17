/*
 * Shows a modal dialog: a white card with a yellow border, holding a title, a centered body text
 * and a full-width button, with an illustration pinned over the card's top edge. Both ways out,
 * dismissing the dialog and pressing the button, call closeDialog, and the composable keeps no
 * state of its own. The caller therefore decides visibility and must stop composing it when
 * closeDialog fires. Text sizes come from the shared typography, passed through scaledFontSize.
 */
package app.ui.affirmation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import level.game.R
import level.game.compose_utils.scaledFontSize
import app.ui.TextStyles.textStyles as AppTypography

/**
 * closeDialog is the only exit; unless the caller drops this composable when it is called (for
 * example by clearing a flag), the dialog stays on screen.
 */
@Composable
fun showAffirmationDialog(closeDialog: () -> Unit) {
    Dialog(
        onDismissRequest = { closeDialog() }
    ) {
        // Filling the dialog area lets the inner Box sit centered, with room left above it for the
        // image drawn outside the card.
        Box(Modifier.Companion.fillMaxSize()) {
            // Card and image share this Box, so the image's TopCenter alignment and upward offset
            // are measured from the card's top edge, not from the screen.
            Box(modifier = Modifier.Companion.align(Alignment.Companion.Center)) {
                // Background, container color and shape all use white and the same 12.dp radius,
                // so the corners line up with the 2.dp yellow border.
                Card(
                    modifier = Modifier.Companion.background(
                        color = Color.White,
                        shape = RoundedCornerShape(12.dp)
                    ),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    border = BorderStroke(2.dp, colorResource(id = R.color.workout_yellow))

                ) {
                    Column(
                        modifier = Modifier.Companion
                            .padding(20.dp)
                            .background(Color.White),
                        horizontalAlignment = Alignment.Companion.CenterHorizontally
                    ) {
                        // Together with the 20.dp padding, this gap keeps the title clear of the
                        // top of the card, where the lower part of the offset image overlaps.
                        Spacer(modifier = Modifier.height(13.dp))
                        Text(
                            text = stringResource(id = R.string.newAffirmation4),
                            color = colorResource(id = R.color.homeContent),
                            fontSize = scaledFontSize(AppTypography.titleMedium.fontSize),
                            style = AppTypography.titleMedium,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Line height takes the dimension resource's number and reads it as sp, so
                        // a resource of 15 becomes 15.sp whatever its original unit.
                        Text(
                            text = stringResource(R.string.newAffirmation5),
                            color = colorResource(id = R.color.normalContent),
                            fontSize = scaledFontSize(AppTypography.bodyLarge.fontSize),
                            textAlign = TextAlign.Center,
                            lineHeight = dimensionResource(id = R.dimen._15sdp).value.sp,
                            style = AppTypography.bodyLarge,
                        )

                        Spacer(modifier = Modifier.height(15.dp))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Pressing the button does the same as dismissing the dialog; nothing
                            // else is recorded.
                            Button(
                                onClick = {
                                    closeDialog()
                                },
                                modifier = Modifier
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colorResource(id = R.color.submitBtn)
                                ),
                                border = BorderStroke(
                                    2.dp,
                                    colorResource(id = R.color.affirmation_disclaimer_border)
                                )
                            ) {
                                Text("")
                            }
                        }
                    }
                }
                // Drawn after the card, so it sits on top of it. A 100sdp image aligned to the top
                // and moved up by 78sdp leaves about 22sdp overlapping the card. Offset does not
                // change layout size, so the Box does not grow to fit the image.
                Image(
                    painter = painterResource(id = R.drawable.affirmation_man_mirror),
                    contentDescription = "",
                    modifier = Modifier.Companion
                        .size(dimensionResource(id = R.dimen._100sdp))
                        .align(Alignment.Companion.TopCenter)
                        .offset(y = -dimensionResource(id = R.dimen._78sdp))
                )
            }
        }
    }
}
