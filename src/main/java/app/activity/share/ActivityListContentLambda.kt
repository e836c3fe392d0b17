/*
 * Builds the workout series list as a LazyListScope function, so an instance can be passed as list
 * content. The constructor captures all data and callbacks, and each invoke appends items in a
 * fixed order: empty-search block, details summary, search header, one row per activity, a spacer,
 * then an about section only for long descriptions.
 */
package app.activity.share

import android.content.Context
import android.text.Spanned
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.text.HtmlCompat
import download.DownloadState
import feature.state.WorkoutSeriesAction
import feature.state.WorkoutSeriesState
import kotlinx.coroutines.CoroutineScope
import level.game.model.ActivityResponseItem

class ActivityListContentLambda(
    private val activities: List<ActivityResponseItem>,
    private val descriptionLayout: TextLayoutResult,
    private val description: String,
    private val item: ActivityResponseItem,
    private val state: WorkoutSeriesState,
    val onAction: (WorkoutSeriesAction) -> Unit,
    val flags: Int,
    val scope: CoroutineScope,
    val listState: LazyListState,
    private val selectionState: MutableState<Boolean>,
    val statusByIndex: Map<Int, DownloadState>,
    val onItemSelected: (ActivityResponseItem) -> Unit,
    val selectedCount: Int,
    val context: Context
) : Function1<LazyListScope, Unit> {

    override fun invoke(target: LazyListScope) {
        target.item(
            key = null,
            contentType = null,
            content = WorkoutSearchComposables.emptySearchContent
        )

        // The summary receives both the raw description and its measured layout, the same layout
        // whose line count later decides on the about section.
        val summary = WorkoutDetailsItem(
            item, state, onAction, flags, description, descriptionLayout,
            activities, scope, listState, selectionState
        )
        target.item(
            key = null,
            contentType = null,
            content = summary
        )

        target.item(
            key = null,
            contentType = null,
            content = WorkoutSearchComposables.searchHeaderContent
        )

        val items = ActivityListItems(
            activities, statusByIndex, onItemSelected,
            selectedCount, onAction, context
        )
        // Row count follows activities.size; with an empty list no rows are added but the
        // surrounding items still appear.
        target.items(
            count = activities.size,
            key = null,
            itemContent = items
        )

        target.item(
            key = null,
            contentType = null,
            content = WorkoutSearchComposables.spacerContent
        )

        // The about section is only added when the description spans more than three lines
        if (descriptionLayout.lineCount > 3) {
            val html: Spanned = HtmlCompat.fromHtml(description, 63)
            val descItem = AboutWorkoutItem(html)
            // For example, a description laid out in five lines adds this item with the
            // HTML-parsed text, while one of three lines does not.
            target.item(null, null, descItem)
        }
    }
}
