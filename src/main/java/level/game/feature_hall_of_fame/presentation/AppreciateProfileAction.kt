/*
 * Click handler for appreciating a profile: sets the shared state to true, runs the callback, then
 * records an analytics event.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.MutableState
import level.game.compose_utils.trackButtonClick as trackEvent

class AppreciateProfileAction(
    private val onDone: () -> Unit,
    private val appreciatedState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        appreciatedState.value = true

        onDone()

        // Track analytics
        trackEvent("Profile Appreciated", "Hall Of Fame Profile", "")
    }
}
