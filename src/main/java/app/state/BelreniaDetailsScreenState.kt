/*
 * Immutable details-screen state; its defaults mean not loading, no item shown and not a favorite.
 */
package app.state

import level.game.model.ActivityResponseItem

data class BelreniaDetailsScreenState(
    val isLoading: Boolean = false,
    val currentBelrenia: ActivityResponseItem? = null,
    val isFavorite: Boolean = false
)
