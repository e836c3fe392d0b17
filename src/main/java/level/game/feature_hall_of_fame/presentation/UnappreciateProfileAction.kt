/*
 * Click handler that runs the callback and then records an analytics event, without changing any
 * state.
 */
package level.game.feature_hall_of_fame.presentation

import level.game.compose_utils.trackButtonClick as trackEvent

class UnappreciateProfileAction(
    private val onDone: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onDone()

        // Track analytics
        trackEvent("Profile Unappreciated", "Hall Of Fame Profile", "")
    }
}
