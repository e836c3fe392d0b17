/*
 * Lays out the affirmation audio screen as one centred column. The column holds a tappable
 * category label, the affirmation card, a listen button that flips between start and stop, and a
 * home button that appears only after a result. MainAffirmationContent puts ContentSlot (the top
 * bar with back) above this body. Both pass the same Context down, so every event the view model
 * receives carries it. Every value shown comes from AffirmationAudioState, so one state change
 * redraws the card and both buttons together.
 */
package affirmation.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.ActionButton
import level.game.compose_utils.customClickable
import level.game.feature_affirmations.presentation.states.AffirmationAudioState
import level.game.feature_affirmations.presentation.states.AffirmationEvents

/**
 * The body of the affirmation screens: the category (tap to change it), the affirmation to read
 * aloud, and the button that starts or stops listening; after a matching reading, a way home.
 */
@Composable
fun AffirmationScreenBody(
    screenState: AffirmationAudioState,
    currentAffirmation: String,
    goToHomePage: () -> Unit,
    onEvent: (AffirmationEvents) -> Unit,
    context: Context,
    onNavigateToCategoryScreen: (String) -> Unit,
    currentCategory: String
) {
    // The 80 dp top padding keeps the content below the top bar that MainAffirmationContent places
    // above this body.
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 80.dp, start = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tapping the category passes the category on screen now, so the selection screen can
        // start from it.
        Text(
            text = currentCategory,
            color = colorResource(R.color.homeContent),
            modifier = Modifier.customClickable { onNavigateToCategoryScreen(currentCategory) }
        )
        // The hint follows isListening and the error look follows showOverlay. The result line is
        // filled only when result is true. Refresh sends RefreshCategories with the context.
        AffirmationCard(
            modifier = Modifier,
            showHint = screenState.isListening,
            hasError = screenState.showOverlay,
            currentAffirmation = currentAffirmation,
            currentCategory = currentCategory,
            resultText = if (screenState.result) stringResource(R.string.newAffirmation5) else "",
            onRefresh = { onEvent(AffirmationEvents.RefreshCategories(context)) }
        )
        // Both the click action and the label are chosen from isListening in the same pass. While
        // listening, the button stops speech and shows the stop text; otherwise it starts speech.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            onClickAction = if (screenState.isListening) StopSpeechEmitter(context, onEvent) else StartSpeechEmitter(context, onEvent),
            backgroundColor = colorResource(R.color.home_icon_selected),
            text = stringResource(if (screenState.isListening) R.string.affirmation3 else R.string.affirmationVideo1),
            border = BorderStroke(2.dp, Color.Transparent)
        )
        // The home button exists only after a result, so a user who has not read the affirmation
        // has no shortcut home here.
        if (screenState.result) {
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                onClickAction = goToHomePage,
                backgroundColor = Color.White,
                contentColor = colorResource(R.color.homeContent),
                text = stringResource(R.string.affirmationGoHome),
                border = BorderStroke(2.dp, colorResource(R.color.home_icon_selected))
            )
        }
    }
}

/** The audio screen's content: its top bar over the body. */
@Composable
fun MainAffirmationContent(
    currentCategory: String,
    onNavigateToCategoryScreen: (String) -> Unit,
    currentAffirmation: String,
    screenState: AffirmationAudioState,
    eventHandler: (AffirmationEvents) -> Unit,
    onBack: () -> Unit,
    goToHomePage: () -> Unit
) {
    // Read once here and handed to both children, so the top bar and the body send events with the
    // same context.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize()) {
        // The top bar gets onBack and the event handler, so leaving the screen can also reach the
        // view model.
        ContentSlot(screenState, onBack, eventHandler, context)
        AffirmationScreenBody(
            screenState, currentAffirmation, goToHomePage, eventHandler, context, onNavigateToCategoryScreen, currentCategory
        )
    }
}
