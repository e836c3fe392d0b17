/*
 * Click handler that, on each call, sends a LoadUser event carrying its stored context to the
 * event sink.
 */
package affirmation.ui

import android.content.Context
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent

class OpenAddCategoryAction(private val context: Context, private val onEvent: (AffirmationEvent) -> Unit): () -> Unit {
    override fun invoke() {
        onEvent(AffirmationEvent.LoadUser(context)) }

}
