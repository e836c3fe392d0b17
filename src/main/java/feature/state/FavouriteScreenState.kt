/*
 * Holds the favourites screen's list of activities, empty by default.
 */
package feature.state

import level.game.model.ActivityResponseItem

data class FavouriteScreenState(
    val favoriteWorkoutOuts: List<ActivityResponseItem> = emptyList()
)
