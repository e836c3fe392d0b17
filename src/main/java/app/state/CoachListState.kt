/*
 * Immutable coach-list state that starts out loading, with no coach list yet.
 */
package app.state

import level.game.model.CoachListResponseItem

data class CoachListState(
    val isLoading: Boolean = true,
    val coaches: List<CoachListResponseItem>? = null
)
