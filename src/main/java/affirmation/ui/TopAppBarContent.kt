/*
 * Supplies a top bar slot holding an icon button that shows the shared info icon. Tapping the
 * button sends ShowListening through onEvent. A fresh click lambda capturing onEvent is created on
 * each composition.
 */
package affirmation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent

class TopAppBarContent(private val onEvent: (AffirmationEvent) -> Unit) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        IconButton(
            onClick = { onEvent(AffirmationEvent.ShowListening) },
            content = AffirmationTopBarComposables.navIconContent)
    }
}
