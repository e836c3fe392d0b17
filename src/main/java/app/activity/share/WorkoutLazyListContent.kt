/*
 * Builds the downloads list content: one title item from HomeComposableSingletons.workoutsTitle,
 * then one ActivityItemRow per downloaded workout. Each row is marked selected when activities
 * contains it. The row's first callback always sends EnterDeleteMode, and the last is an
 * ActivityToggleAction built from the row's selection flag, onItemClick and the activity.
 */
package app.activity.share

import androidx.compose.foundation.lazy.LazyListScope
import feature.state.DeleteListAction
import feature.state.DownloadsScreenState
import level.game.model.ActivityResponseItem

/** Fills the downloads list: a title item followed by one
 *  [WorkoutItemRow] per downloaded workout. */
class WorkoutLazyListContent(
    private val state: DownloadsScreenState,
    private val activities: List<ActivityResponseItem>,
    private val onItemClick: (DeleteListAction) -> Unit,
    private val onTitleClick: (String) -> Unit,
    private val onActivityClick: (ActivityResponseItem) -> Unit,
    private val changedFlags: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The title goes first with a null key, so it holds position 0 ahead of every workout row.
        lazyListScope.item(
            key = null,
            contentType = null,
            content = HomeComposableSingletons.workoutsTitle,
        )
        // orEmpty makes a null list give zero rows, so the !! inside itemContent is only reached
        // for existing indices. The second callback routes by series_id: an item with series_id 0
        // and id 42 calls onTitleClick("42"), and any other series_id calls onActivityClick.
        lazyListScope.items(
            count = state.downloadedWorkouts.orEmpty().size,
            key = null,
            itemContent = { index ->
                val activity = state.downloadedWorkouts!![index]
                val isSelected = activities.contains(activity)
                ActivityItemRow(state.isInDeleteState, isSelected, activity, { onItemClick(DeleteListAction.EnterDeleteMode) },
                    { if (it.series_id != 0) onActivityClick(it) else onTitleClick(it.id.toString()) }, ActivityToggleAction(isSelected, onItemClick, activity))
            },
        )
    }
}
