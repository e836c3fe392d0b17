/*
 * Wraps a Compose Float State as a plain function, so each call reads the state's current value at
 * that moment.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.State

internal class FloatStateProvider(private val valueState: State<Float>) :
    () -> Float {
    override fun invoke(): Float {
        return valueState.value
    }
}
