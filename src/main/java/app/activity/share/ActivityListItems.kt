/*
 * Renders one row of a lazy workout list by index. It forwards the size and the navigation, change
 * and retry callbacks to WorkoutSections on the held BoxWithConstraintsScope. Nothing is emitted
 * while a search is active.
 */
package app.activity.share

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import feature.state.BodyScreenState
import java.util.ArrayList
import level.game.model.ActivityResponseItem

class ActivityListItems(
    val uiState: BodyScreenState,
    val listState: BoxWithConstraintsScope,
    val size: Float,
    val onNavigateToWorkoutDetail: (item: ActivityResponseItem) -> Unit,
    val onNavigateToList: (seriesId: String) -> Unit,
    val onItemsChanged: (items: ArrayList<ActivityResponseItem>) -> Unit,
    val onRetry: () -> Unit,
    val changed: Int,
    val changed2: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // While search is active the row stays empty, so index is read from uiState.workouts only
        // in browse mode. There it must be below the list's size or the lookup throws.
        if (!uiState.isSearchStateActive) {
            val currentItem = uiState.workouts[index]
            listState.WorkoutSections(
                size,
                currentItem,
                onNavigateToWorkoutDetail,
                onNavigateToList,
                onItemsChanged,
                onRetry
            )
        }
    }
}
