package level.game.home

// Runs the callback that belongs to the model's id.
class IndexedCallbackDispatcher(
    private val model: AutoScrollModel,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val onThird: () -> Unit,
    private val onFourth: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Ids outside 0 to 3 match no branch and do nothing.
        when (model.id) {
            0 -> onFirst()
            1 -> onSecond()
            2 -> onThird()
            3 -> onFourth()
        }
    }
}
