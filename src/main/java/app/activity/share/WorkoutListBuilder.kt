/*
 * Assembles the body screen's lazy list in a fixed order: a toolbar item, an action item, a block
 * of workout rows, then a subscription banner. Each piece is a content object built from
 * constructor values, so this class only routes callbacks and numbers to them and keeps no state
 * of its own. The number of workout rows is read from viewModel.workouts each time invoke runs.
 */
package app.activity.share

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import feature.state.BodyScreenState
import level.game.model.ActivityResponseItem

/** Fills the body [LazyListScope]: the toolbar, the action row, one row per
 *  workout in `viewModel.workouts` and a closing banner. */
class WorkoutListBuilder(
    private val viewModel: BodyScreenState,
    private val onBackClick: () -> Unit,
    private val onErrorMessage: (String?) -> Unit,
    private val onRetry: () -> Unit,
    private val elevation: Float,
    private val isLoading: State<Boolean>,
    private val onRefresh: () -> Unit,
    private val onSwipe: () -> Unit,
    private val paddingStart: Int,
    private val paddingEnd: Int,
    private val itemSpacing: Float,
    private val onScrollEnd: () -> Unit,
    private val lazyState: a1.l_2,
    private val cornerRadius: Float,
    private val onActivityClick: (ActivityResponseItem) -> Unit,
    private val onTitleChange: (String) -> Unit,
    private val onListChange: (ArrayList<ActivityResponseItem>) -> Unit,
    private val onShare: () -> Unit,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The toolbar receives the navigation, error, retry, loading and refresh/swipe inputs plus
        // both paddings; it is added first, so it sits at position 0.
        lazyColumn.item(
            content =
                ToolbarItem(
                    viewModel = viewModel,
                    onBackClick = onBackClick,
                    onErrorMessage = onErrorMessage,
                    onRetry = onRetry,
                    elevation = elevation,
                    isLoading = isLoading,
                    onRefresh = onRefresh,
                    onSwipe = onSwipe,
                    paddingStart = paddingStart,
                    paddingEnd = paddingEnd,
                ),
        )
        // Values land in differently named parameters here: itemSpacing goes in as size,
        // onScrollEnd as onAction and paddingEnd as changed.
        lazyColumn.item(
            content =
                WorkoutActionItem(
                    size = itemSpacing,
                    onAction = onScrollEnd,
                    changed = paddingEnd,
                ),
        )
        // items is read once per build. The count below fixes the indices handed to
        // ActivityListItems, so 3 workouts give the indices 0, 1 and 2.
        val items = viewModel.workouts
        // Parameter names differ from the source values: cornerRadius is passed as spacing,
        // onShare as onRetry, paddingEnd as changed and paddingStart as stateChanged.
        lazyColumn.items(
            count = items.size,
            key = null,
            itemContent =
                ActivityListItems(
                    uiState = viewModel,
                    listState = lazyState,
                    spacing = cornerRadius,
                    onItemClick = onActivityClick,
                    onTextClick = onTitleChange,
                    onItemsChanged = onListChange,
                    onRetry = onShare,
                    changed = paddingEnd,
                    stateChanged = paddingStart,
                ),
        )
        // The banner comes after all workout rows and reuses onShare as onSubscribe, so one
        // callback serves both the banner and the rows' onRetry.
        lazyColumn.item(
            content =
                SubscriptionBanner(
                    context = context,
                    onSubscribe = onShare,
                    changed = paddingStart,
                ),
        )
    }
}
