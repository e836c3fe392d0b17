/*
 * Renders the spoken-affirmation screen: AffirmationScreen asks for microphone permission, ties
 * system back to stopping speech and navigating, and shows MainAffirmationContent only once
 * permission is granted; AffirmationCard draws the bordered affirmation text with its hint, error
 * and refresh states. Screen state arrives as parameters, and user actions leave through the
 * events callback or the navigation lambdas. The permission flow runs in order: CheckPermission on
 * first composition, then the dialog while showPermissionDialog is set, then the launcher's answer
 * sent back as PermissionResult, then InitSpeech once the granted branch appears.
 */
package affirmation.ui

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.affirmation.PermissionDialog as PermissionRequestDialog
import level.game.R
import level.game.compose_utils.adjustedFontSize
import level.game.compose_utils.clickableWithScale
import level.game.feature_affirmations.presentation.states.AffirmationAudioState
import level.game.feature_affirmations.presentation.states.AffirmationEvents
import level.game.feature_affirmations.presentation.states.AffirmationStatusState
import app.ui.TextStyles.textStyles as Typography

@Composable
fun AffirmationScreen(
    currentAffirmation: String,
    events: (AffirmationEvents) -> Unit,
    screenState: AffirmationAudioState,
    onNavigateToCategoryScreen: (String) -> Unit,
    currentCategory: String,
    permissionState: AffirmationStatusState,
    onBack: () -> Unit,
    goToHomePage: () -> Unit,
) {
    // The launcher only reports the user's answer; events receives it as PermissionResult with the
    // granted flag and decides what follows.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        events(AffirmationEvents.PermissionResult(isGranted))
    }
    val context = LocalContext.current
    // The two BackHandlers use opposite conditions, so exactly one is enabled. While listening,
    // back only stops speech and the user stays on the screen; otherwise back leaves the screen
    // and then stops speech.
    BackHandler(screenState.isListening) {
        events(AffirmationEvents.StopSpeech(context))
    }
    BackHandler(!screenState.isListening) {
        onBack()
        events(AffirmationEvents.StopSpeech(context))
    }
    // Keyed on a constant, so it runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        events(AffirmationEvents.CheckPermission(context))
    }
    if (permissionState.showPermissionDialog) {
        // Dismissing the dialog also leaves the screen. Confirming launches the RECORD_AUDIO
        // request, and its answer arrives in the launcher callback above.
        PermissionRequestDialog(
            onDismiss = {
                events(AffirmationEvents.DismissPermissionDialog)
                onBack()
            },
            onConfirm = { launcher.launch(Manifest.permission.RECORD_AUDIO) },
            title = stringResource(R.string.affirmationActivity1),
            message = stringResource(R.string.affirmationVideoPermission3)
        )
    }
    // Content appears only when permission is granted and the dialog is closed, so nothing else of
    // the screen is drawn while the dialog is up.
    if (permissionState.isPermissionGranted && !permissionState.showPermissionDialog) {
        // This effect sits inside the branch, so it fires each time the branch enters composition,
        // for example right after the permission result turns it on, and again if the branch is
        // left and re-entered.
        LaunchedEffect(true) {
            events(AffirmationEvents.InitSpeech(context))
        }
        Scaffold(modifier = Modifier.fillMaxSize()) {
            MainAffirmationContent(
                currentCategory = currentCategory,
                onNavigateToCategoryScreen = onNavigateToCategoryScreen,
                currentAffirmation = currentAffirmation,
                screenState = screenState,
                eventHandler = events,
                onBack = onBack,
                goToHomePage = goToHomePage
            )
        }
    }
}

/**
 * Draws a column of optional prompt text, a bordered box holding the affirmation or a fallback
 * result text, and an optional refresh icon. When showHint and hasError are both false, all three
 * parts show. hasError turns the border red, gives the category part the error color and adds an
 * error icon, and it also hides the refresh icon.
 */
@Composable
fun AffirmationCard(
    modifier: Modifier,
    showHint: Boolean,
    hasError: Boolean,
    currentAffirmation: String,
    currentCategory: String,
    resultText: String,
    onRefresh: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!showHint) {
            MaterialText(
                text = "read it out loud",
                color = colorResource(R.color.homeContent),
                fontSize = adjustedFontSize(Typography.titleSmall.fontSize),
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.W800,
                style = Typography.titleSmall
            )
        }

        // The border color tracks hasError, red on error and yellow otherwise. The clip and the
        // border share the same 10dp corner shape, so the outline follows the clipped edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 15.dp)
                .clip(RoundedCornerShape(10.dp))
                .border(2.dp, if (hasError) Color.Red else Color.Yellow, RoundedCornerShape(10.dp)),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val textColor = colorResource(R.color.switchBtnRecipe)
            // A non-empty affirmation is shown with the category text appended straight after it,
            // with no separator. An empty one falls back to resultText.
            if (currentAffirmation != "") {
                // Placeholder only; both branches below replace it before it is read.
                var annotatedText = buildAnnotatedString { append("") }
                if (hasError) {
                    val errorColor = colorResource(R.color.affirmation_error_color)
                    annotatedText = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = textColor,
                                fontSize = 22.sp,
                                fontFamily = FontFamily(Font(R.font.dmserif_regular))
                            )
                        ) {
                            append(currentAffirmation)
                        }
                        // Only in the error case does the category segment get the error color.
                        withStyle(
                            SpanStyle(
                                color = errorColor,
                                fontSize = 22.sp,
                                fontFamily = FontFamily(Font(R.font.dmserif_regular))
                            )
                        ) {
                            append(currentCategory)
                        }
                    }
                } else {
                    annotatedText = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = textColor,
                                fontSize = 22.sp,
                                fontFamily = FontFamily(Font(R.font.dmserif_regular))
                            )
                        ) {
                            append(currentAffirmation)
                        }
                        // No color is set here, so this segment takes the Text's own color rather
                        // than textColor.
                        withStyle(
                            SpanStyle(
                                fontSize = 22.sp,
                                fontFamily = FontFamily(Font(R.font.dmserif_regular))
                            )
                        ) {
                            append(currentCategory)
                        }
                    }
                }
                // The text spans 65% of the box width and is centred, which leaves 17.5% free on
                // each side. On error, the icon is aligned to the end edge of the box.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = annotatedText,
                        modifier = Modifier
                            .fillMaxWidth(0.65f)
                            .padding(vertical = 10.dp)
                            .align(Alignment.Center),
                        fontSize = adjustedFontSize(22.sp),
                        textAlign = TextAlign.Center
                    )
                    if (hasError) {
                        Image(
                            painter = painterResource(R.drawable.speech_recognition_not_correct),
                            contentDescription = "error",
                            modifier = Modifier
                                .size(dimensionResource(R.dimen._40sdp))
                                .padding(end = 20.dp)
                                .align(Alignment.CenterEnd)
                        )
                    }
                }
            } else {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = resultText,
                        modifier = Modifier
                            .fillMaxWidth(0.65f)
                            .align(Alignment.Center),
                        fontSize = adjustedFontSize(22.sp),
                        fontFamily = FontFamily(Font(R.font.dmserif_regular)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // The refresh icon shows only when neither the hint nor an error is showing; tapping it
        // calls onRefresh.
        if (!showHint && !hasError) {
            Image(
                painter = painterResource(R.drawable.ic_refresh_shuffle),
                contentDescription = "refresh",
                modifier = Modifier
                    .size(dimensionResource(R.dimen._20sdp))
                    .clickableWithScale { onRefresh() }
            )
        }
    }
}
