package level.game.feature_hall_of_fame.presentation

/**
 * Forwards a click to [onClick].
 */
internal class HallOfFameClickCallback(val onClick: () -> Unit) : () -> Unit{
    /**
     * Each invoke calls onClick exactly once and does nothing else.
     */
    override fun invoke() {
        onClick.invoke()
    }
}
