/*
 * Serves as the per-index content lambda for the downloads list. It reads the workout at index
 * from state.downloadedWorkouts and checks whether selectedItems holds it. It then passes the
 * workout, that flag, the delete-mode flag and the three callbacks to ActivityItemRow.
 */
package app.activity.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import feature.state.DeleteListAction
import feature.state.DownloadsScreenState
import level.game.model.ActivityResponseItem

/** One downloaded workout row; it is marked selected when the workout
 *  at [index] is in [selectedItems]. */
class WorkoutItemRow(
    private val state: DownloadsScreenState,
    private val selectedItems: List<ActivityResponseItem>,
    private val onItemClick: (DeleteListAction) -> Unit,
    private val onTitleClick: (String) -> Unit,
    private val onActivityClick: (ActivityResponseItem) -> Unit,
    private val changedFlags: Int,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        // contains compares with ActivityResponseItem's equals, so a selected copy counts only if
        // it is equal. index must be valid for downloadedWorkouts, which is read again below for
        // the same element.
        val isSelected = selectedItems.contains(state.downloadedWorkouts[index])
        ActivityItemRow(
            isInDeleteState = state.isInDeleteState,
            isSelected = isSelected,
            activity = state.downloadedWorkouts[index],
            onItemClick = onItemClick,
            onTitleClick = onTitleClick,
            onActivityClick = onActivityClick,
        )
    }
}
