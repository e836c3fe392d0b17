package app.ui.adapter

/**
 * Passes the claimed state of the streak at the given position to the callback.
 */
private fun SetStreakClaimedAction(
    adapter: StreakAdapter,
    position: Int
): () -> Unit = {
    adapter.callback.onClickStreakClaim(position, adapter.streaks!![position].isLastDay)
}
