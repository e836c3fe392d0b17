/*
 * Builds the workout header of the details list inside one column padded 20dp horizontally: an
 * activity summary row, the workout name, the description and the do-not-disturb toggle, separated
 * by fixed and dimension-resource spacers. State and the intent callback pass down unchanged to
 * the row and the toggle, while the measured description layout, coroutine scope and list state
 * are bundled into a ScrollTriggerAction for showDescription.
 */
package app.activity.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import feature.state.WorkoutDetailsIntent
import feature.state.WorkoutDetailsScreenState
import kotlinx.coroutines.CoroutineScope
import level.game.model.ActivityResponseItem
import app.ui.TextStyles
import level.game.compose_utils.ActivityItemRow
import level.game.compose_utils.scaledFontSize as adaptiveTextUnit
import level.game.R

@Composable
fun LazyItemScope.WorkoutDetailsItem2(
    workoutItem: ActivityResponseItem,
    uiState: WorkoutDetailsScreenState,
    onEvent: (WorkoutDetailsIntent) -> Unit,
    route: String,
    sectionTitle: String,
    textLayoutResult: TextLayoutResult,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState
) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // minutes uses integer division, so 125 seconds shows as 2 and anything under 60 shows as
        // 0; the download control is active on every route except workoutInfo and Downloads.
        ActivityItemRow(
            isDisplayedInSection = "Workout Details",
            minutes = workoutItem.time_in_seconds / 60,
            xp = workoutItem.xp,
            isFavorite = uiState.isWorkoutFavorite,
            onFavoriteAction = onEvent,
            item = workoutItem,
            isDownloadActive = route != "workoutInfo" && route != "Downloads",
            state = uiState
        )
        Spacer(modifier = Modifier.height(15.dp))

        Text(
            text = workoutItem.name,
            modifier = Modifier,
            color = colorResource(id = R.color.homeContent),
            fontSize = adaptiveTextUnit(TextStyles.textStyles.titleLarge.fontSize),
            style = TextStyles.textStyles.titleLarge
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))

        // The line count comes from a text layout the caller measured beforehand, so that
        // TextLayoutResult must exist before this item composes.
        showDescription(
            sectionTitle,
            textLayoutResult.lineCount,
            ScrollTriggerAction(textLayoutResult, coroutineScope, lazyListState)
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._15sdp)))

        // The toggle reads its on state from uiState.isDndModeOn and is given the same onEvent
        // handler used for the favorite action.
        DndModeToggle(
            isOn = uiState.isDndModeOn,
            onEvent = onEvent,
            state = uiState
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
