/*
 * Serves as a LazyColumn content block. When invoked with the list scope, it adds one lazy item
 * per workout, and each item passes its index and every held value unchanged to
 * WorkoutItemContent.
 */
package workouts

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import level.game.model.ActivityResponseItem

class WorkoutListContent(
    private val items: List<ActivityResponseItem>,
    private val onClickToNavigate: (String) -> Unit,
    private val onClickToNavigateSeries: (ActivityResponseItem) -> Unit,
    private val spacing: Dp,
    private val context: Context,
) : (LazyListScope) -> Unit {
    /**
     * count equals items.size, so each index handed to itemContent runs from 0 to size-1 and
     * items[index] stays in range. An empty list adds no items.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            itemContent = { index ->
                WorkoutItemContent(
                    index,
                    items,
                    onClickToNavigate,
                    onClickToNavigateSeries,
                    spacing,
                    context
                )
            }
        )
    }

}
