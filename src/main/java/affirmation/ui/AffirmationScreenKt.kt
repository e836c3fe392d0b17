/*
 * Compose UI for an affirmation screen: a dialog overlay, a top bar, a centered header and two
 * record buttons, plus a spoken-text feedback card and an alert card. AffirmationScreen takes all
 * its data from the caller: `state` decides whether the dialog shows, and user actions go out
 * through `events` or through the navigation callbacks. The Scaffold body places AffirmationHeader
 * in the center and RecordButtons at the bottom, and RecordButtons passes its two callbacks
 * straight to the buttons. SpokenTextFeedback and AffirmationAlert are separate building blocks
 * that this screen does not call.
 */
package affirmation.ui

import app.ui.TextStyles
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.ActionButton
import level.game.compose_utils.adjustedFontSize
import level.game.compose_utils.customClickable
import level.game.feature_affirmations.presentation.states.AffirmationAudioState
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent
import app.ui.affirmation.showAffirmationDialog

/**
 * Opt-in is needed because Material3's TopAppBar is marked experimental; it renders the whole
 * screen from `state` and holds no state of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AffirmationScreen(
    events: (AffirmationEvent) -> Unit,
    state: AffirmationAudioState,
    onNavigateToAffirmationVideo: () -> Unit,
    onNavigateToAffirmationAudio: () -> Unit,
    goBack: () -> Unit,
) {
    // The dialog is in the composition only while `state.result` is true, and it animates in and
    // out as that flag changes.
    AnimatedVisibility(visible = state.result) {
        // Dismissing only sends DismissDialog through `events`; the dialog stays up until the
        // caller's state sets `result` back to false.
        showAffirmationDialog { events(AffirmationEvent.DismissDialog) }
    }



    // The actions slot of TopAppBar runs as a RowScope, which is why the content built from
    // `events` is invoked with `this`.
    Scaffold(
        modifier = Modifier.background(Color.White),
        topBar = {
          TopAppBar(
              title = {},
              modifier = Modifier
                  .statusBarsPadding()
                  .padding(start = 10.dp),
              navigationIcon = {
                  BackButtonComposable(goBack)()
              },
              actions = {
                  TopAppBarContent(events)(this)
              }
          )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .navigationBarsPadding(),
            ) {

                // `align` is a BoxScope modifier, so these modifiers have to be built inside the
                // Box content rather than passed in from outside.
                val headerModifier = Modifier.align(Alignment.Center)
                AffirmationHeader(modifier = headerModifier)
                // BottomEnd plus fillMaxWidth inside RecordButtons pins the buttons to the bottom
                // edge across the full width.
                val recordButtonsModifier = Modifier
                    .align(Alignment.BottomEnd)
                // The navigation lambdas go through unchanged; this screen does no navigation of
                // its own.
                RecordButtons(recordButtonsModifier, onNavigateToAffirmationVideo, onNavigateToAffirmationAudio = onNavigateToAffirmationAudio)




            }
        }
    )

}

/**
 * Draws the affirmation text inside a card. Once some of it has been spoken, the spoken part and
 * the remaining part are colored differently, and a trailing icon shows either an error or a
 * refresh action.
 */
@Composable
fun SpokenTextFeedback(
    error: Boolean,
    substringSpoken: String,
    isCorrect: Boolean,
    substringNotSpoken: String,
    currentAffirmation: String,
    onAffirmationRefresh: () -> Unit,
) {

    // Without an error the border is 0dp and transparent, so the card's shape and size stay the
    // same whether or not the error border is drawn.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.affirmation_text_bg)),
        border = if (error)
            BorderStroke(2.dp, colorResource(R.color.affirmation_error_color))
        else
            BorderStroke(0.dp, Color.Transparent)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spoken prefix always gets this color, in both the error and non-error branches.
            val color = colorResource(R.color.switchBtnRecipe)
            // With an empty spoken substring, nothing has been recognized yet, so the else branch
            // shows the full currentAffirmation as plain text.
            if (substringSpoken != "") {
                var annotatedText = buildAnnotatedString {
                    append("")
                }
                // The error flag decides only how the unspoken part is colored: in the error color
                // if true, otherwise in the Text's default style color.
                annotatedText = if (error) {
                    val errorColor = colorResource(R.color.affirmation_error_color)
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(color = color)
                        ) {
                            append(substringSpoken)
                        }
                        withStyle(style = SpanStyle(color = errorColor)) {
                            append(substringNotSpoken)
                        }
                    }
                } else {
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(color = color)
                        ) {
                            append(substringSpoken)
                        }
                        append(substringNotSpoken)
                    }
                }
                // weight(1f) lets the text take all the width the icon leaves free, so the icon
                // stays at the end of the Row.
                Text(
                    text = annotatedText,
                    modifier = Modifier
                        .weight(1f),
                    fontSize = TextStyles.textStyles.titleMedium.fontSize.adjustedFontSize(),
                    textAlign = TextAlign.Center,
                    style = TextStyles.textStyles.titleMedium
                )
            } else {
                Text(
                    text = currentAffirmation,
                    modifier = Modifier
                        .weight(1f),
                    fontSize = TextStyles.textStyles.titleMedium.fontSize.adjustedFontSize(),
                    textAlign = TextAlign.Center,
                    style = TextStyles.textStyles.titleMedium
                )
            }

            // The icons are exclusive. An error shows a non-clickable marker, a non-error
            // incorrect state shows the clickable refresh icon, and a correct state with no error
            // shows no icon.
            if (error) {
                Image(
                    painter = painterResource(id = R.drawable.speech_recognition_not_correct),
                    contentDescription = "error",
                    modifier = Modifier.size(dimensionResource(id = R.dimen._15sdp)),
                )
            } else if (!isCorrect) {
                Image(
                    painter = painterResource(id = R.drawable.ic_refresh_shuffle),
                    contentDescription = "refresh",
                    modifier = Modifier
                        .size(dimensionResource(R.dimen._15sdp))
                        .customClickable {
                            // This is the only way out of SpokenTextFeedback; tapping refresh is
                            // left to the caller to handle.
                            onAffirmationRefresh()
                        }
                )
            }
        }
    }
}

/**
 * A bordered alert card whose content comes entirely from
 * AffirmationTopBarComposables.cardContent.
 */
@Composable
fun AffirmationAlert() {
    Card(
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.new_affirmation_alert)),
        border = BorderStroke(2.dp, colorResource(R.color.affirmation_disclaimer_border))
    ) {
        // cardContent receives the Card's ColumnScope, so its children are laid out in the card's
        // column.
        AffirmationTopBarComposables.cardContent(this)
    }
}

/**
 * Heart image above the affirmation prompt. The caller's modifier supplies the placement, and this
 * block adds padding and an upward shift.
 */
@Composable
fun AffirmationHeader(modifier: Modifier) {
    // The negative y offset moves the column up by _50sdp from wherever the caller's alignment
    // places it. Because offset does not affect layout, nearby content is not pushed down.
    Column(
        modifier = modifier
            .padding(horizontal = 30.dp)
            .offset(y = -dimensionResource(R.dimen._50sdp)),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Affirmation heart image
        Image(
            painter = painterResource(id = R.drawable.affirmation_message_heart),
            contentDescription = "affirmation_message",
            modifier = Modifier
                .size(dimensionResource(R.dimen._180sdp))
        )
        // Passing fontSize explicitly replaces the style's size with the adjusted value, while the
        // rest of titleMedium still applies.
        Text(
            text = stringResource(id = R.string.newAffirmation1),
            color = colorResource(R.color.homeContent),
            fontSize = TextStyles.textStyles.titleMedium.fontSize.adjustedFontSize(),
            textAlign = TextAlign.Center,
            style = TextStyles.textStyles.titleMedium
        )
    }
}

/**
 * Two full-width buttons stacked 5dp apart. Each one calls only its own callback, and the labels
 * are fixed strings, not resources.
 */
@Composable
fun RecordButtons(
    modifier: Modifier,
    onNavigateToAffirmationVideo: () -> Unit,
    onNavigateToAffirmationAudio: () -> Unit
) {
    // The caller's modifier comes first so its alignment applies, and then the width and padding
    // are added after it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, bottom = 7.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        // Record Video Button
        ActionButton(
            modifier =  Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            onClickAction = onNavigateToAffirmationVideo,
            backgroundColor = colorResource(R.color.home_icon_selected),
            elevation = 8.dp,
            text = "Record Video",
            textStyle = TextStyles.textStyles.titleSmall,
            border = BorderStroke(2.dp, colorResource(R.color.affirmation_disclaimer_border))
        )

        // Record Audio Button
        ActionButton(
            modifier =  Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            onClickAction = onNavigateToAffirmationAudio,
            backgroundColor = Color.White,
            elevation = 8.dp,
            text = "Record Audio",
            contentColor = colorResource(R.color.homeContent),
            textStyle = TextStyles.textStyles.titleSmall,
            border = BorderStroke(2.dp, colorResource(R.color.home_icon_selected))
        )
    }
}
