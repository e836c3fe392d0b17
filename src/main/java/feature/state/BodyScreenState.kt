/*
 * Holds the body screen's UI state: a loading flag, the workout list, the chosen experience
 * filter, and search, onboarding and network flags.
 */
package feature.state

import level.game.model.workout.NewWorkoutAllResponseItem

data class BodyScreenState(
    val isLoading: Boolean = false,
    val workouts: List<NewWorkoutAllResponseItem> = emptyList(),
    val selectedExperience: String = "All Categories",
    val isSearchStateActive: Boolean = false,
    val isOnbUpdated: Boolean = false,
    val isNetworkAvailable: Boolean = true
)
