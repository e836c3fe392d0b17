package app.ui.adapter

/**
 * Passes the claimed state of the streak at the given position to the callback.
 */
private fun SetStreakClaimedAction(
    adapter: CommitmentStreakAdapter,
    position: Int
): () -> Unit = {
    adapter.callback.onStreakClaimed(adapter.streaks!![position].claimed)
}
