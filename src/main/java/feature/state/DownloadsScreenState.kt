/*
 * Downloads screen state: the downloaded activities, a delete-mode flag, the activities marked for
 * deletion and a flag for a deletion in progress.
 */
package feature.state

import level.game.model.ActivityResponseItem

data class DownloadsScreenState(
    val downloadedWorkouts: List<ActivityResponseItem>? = emptyList(),
    val isInDeleteState: Boolean = false,
    val selectedActivitiesToDelete: MutableList<ActivityResponseItem> = mutableListOf(),
    val isDeleting: Boolean = false
)
