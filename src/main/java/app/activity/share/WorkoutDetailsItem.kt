/*
 * Adds one lazy-list item with a workout's details: a stats row, a category title, a description
 * and, when there are series items, the series cloud. Each shown value is read from activityItem
 * first, and from state.shareableContentItem when activityItem is null.
 */
package app.activity.share

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import feature.state.WorkoutSeriesAction
import feature.state.WorkoutSeriesState
import app.ui.TextStyles.textStyles as Typography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import level.game.R
import level.game.compose_utils.ActivityItemRow
import level.game.compose_utils.adjustedFontSize as scaledSp
import level.game.model.ActivityResponseItem

fun LazyListScope.WorkoutDetailsItem(
    state: WorkoutSeriesState,
    onAction: (WorkoutSeriesAction) -> Unit,
    activityItem: ActivityResponseItem?,
    description: String,
    textLayoutResult: TextLayoutResult,
    items: List<ActivityResponseItem>,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
    isBottomSheetOpened: MutableState<Boolean>
) {



    item {
        Column(
            Modifier.padding(horizontal = 20.dp)
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // With neither source present, seconds and xp fall back to 0.
            val seconds = activityItem?.time_in_seconds ?: state.shareableContentItem?.time_in_seconds ?: 0
            // Integer division truncates to whole minutes: 150 seconds gives 2, and anything under
            // 60 gives 0.
            val value = seconds / 60
            val points = activityItem?.xp ?: state.shareableContentItem?.xp ?: 0
            val status = state.isWorkoutFavorite

            // onAction is handed over as the favorite callback, so favorite toggles reach the same
            // WorkoutSeriesAction handler as the other actions here.
            ActivityItemRow(
                isDisplayedInSection = "Workout Series Details", minutes = value, xp = points, isFavorite = status, onFavoriteActionAlt = onAction,
                item = activityItem ?: state.shareableContentItem
            )

            Spacer(modifier = Modifier.height(15.dp))

            val cat = activityItem?.category ?: state.shareableContentItem?.category ?: ""
            Text(
                text = cat,
                modifier = Modifier,
                color = colorResource(R.color.homeContent),
                fontSize = scaledSp(Typography.titleLarge.fontSize),
                style = Typography.titleLarge
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._10sdp)))
            // The line count comes from the supplied layout result. The callback scrolls the list
            // down by that layout's height in pixels, and it is launched in coroutineScope because
            // animateScrollBy suspends.
            showDescription(
                title = description,
                textLayoutResult.lineCount,
                {
                    coroutineScope.launch {
                        lazyListState.animateScrollBy(textLayoutResult.size.height.toFloat())
                    }
                }
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20sdp)))
            // The series cloud is skipped when items is empty. isBottomSheetOpened is read here
            // during composition, so a change to it recomposes this item.
            if(items.isNotEmpty()){
                WorkoutSeriesDetailShowSeriesCloud(onAction = onAction, state = state, isBottomSheetOpened = isBottomSheetOpened.value)
            }



            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20sdp)))
        }
    }
}
