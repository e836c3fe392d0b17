/*
 * Shows the affirmation screen's top bar unless the audio state asks to hide it. The back icon
 * slot is built from the back callback, the event sink and the context.
 */
package affirmation.ui

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import level.game.feature_affirmations.presentation.states.AffirmationAudioState
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@PublishedApi
internal inline fun ContentSlot(categoryState: AffirmationAudioState, noinline onBack: () -> Unit, noinline onEvent: (AffirmationEvent) -> Unit, context: Context) {
    // With hideTopBar set, nothing is emitted, so the slot takes no space.
    if (!categoryState.hideTopBar) TopAppBar(
        title = AffirmationTopBarComposables.titleContent,
        navigationIcon = { BackButtonLambda(onBack, onEvent, context)() },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}
