/*
 * Calls onBack first and then sends StopSpeech with the stored context, so leaving the screen and
 * stopping speech happen in one action.
 */
package affirmation.ui

import android.content.Context
import level.game.feature_affirmations.presentation.states.AffirmationEvents

 class PermissionRequestAction2(
    private val onBack: () -> Unit,
    private val onEvent: (AffirmationEvents) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        onBack()
        onEvent(AffirmationEvents.StopSpeech(context))
    }
}
