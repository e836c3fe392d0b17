package level.game.feature_hall_of_fame.presentation

/**
 * Reads valueState.value at each call, so callers always get the current value rather than a
 * snapshot.
 */
internal class FloatStateProvider(private val valueState: y8.h) :
    () -> Float {
    override fun invoke(): Float {
        return valueState.value
    }
}
