/*
 * Builds a click action that sends LoadUser, carrying the given context, through onEvent.
 */
package affirmation.ui

import android.content.Context
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent

val VideoClickLambda: (onEvent: (AffirmationEvent) -> Unit, context: Context) -> () -> Unit = { onEvent, context ->
    {
        onEvent(AffirmationEvent.LoadUser(context))
    }
}
