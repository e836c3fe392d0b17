/*
 * Draws the progress card of a workout series: a completion percentage, a progress bar, and the
 * name of the next workout to play. Everything shown comes from WorkoutSeriesState:
 * seriesCompletedPercent, nextWorkoutToBePlayed and isSeriesCompleted. A tap sends
 * OnSeriesItemPlayed with the next workout and a Context to onAction.
 */
package app.activity.share

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.TextStyles
import feature.state.WorkoutSeriesAction
import feature.state.WorkoutSeriesState
import level.game.R

/**
 * The series progress card under the series description: the share of the series done and the
 * workout to play next. Tapping it plays that workout, unless the bottom sheet is open or the series
 * is complete.
 */
@Composable
fun WorkoutSeriesDetailShowSeriesCloud(
    onAction: (WorkoutSeriesAction) -> Unit,
    state: WorkoutSeriesState,
    isBottomSheetOpened: Boolean
) {
    // The context is read during composition because the click callback is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    // The next workout is read once, so the click gate, the click body and the "Up next" line all
    // work from the same value.
    val next = state.nextWorkoutToBePlayed
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(20.dp))
            .clickable(enabled = next != null && !isBottomSheetOpened && !state.isSeriesCompleted) {
                // A tap registers only when a next workout exists, the bottom sheet is closed and
                // the series is not complete. A finished series shows the card but ignores taps.
                next?.let { onAction(WorkoutSeriesAction.OnSeriesItemPlayed(context, it)) }
            }
            .padding(15.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // seriesCompletedPercent is a fraction of 1, shown as a whole percentage.
        Text(
            text = "${(state.seriesCompletedPercent * 100).toInt()}% completed",
            color = colorResource(R.color.homeContent),
            style = TextStyles.textStyles.titleSmall
        )
        // The bar takes the same fraction without truncation. For 0.456 it fills 45.6% of its
        // width, while the text above reads "45% completed".
        LinearProgressIndicator(
            progress = { state.seriesCompletedPercent },
            modifier = Modifier.fillMaxWidth().height(dimensionResource(id = R.dimen._5sdp)),
            strokeCap = StrokeCap.Round
        )
        // These are the same conditions as the click gate, minus the bottom sheet. With the sheet
        // open the line stays visible but tapping does nothing.
        if (next != null && !state.isSeriesCompleted) {
            Text(
                text = "Up next: ${next.name}",
                color = colorResource(R.color.homeContent),
                style = TextStyles.textStyles.labelSmall
            )
        }
    }
}
