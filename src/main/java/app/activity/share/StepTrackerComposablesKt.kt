/*
 * Renders step-tracking statistics. WeeklyStepsContent shows a scaffold with a back-arrow top bar
 * and a lazy list holding one DailyStepsCard per entry of sevenDaysStepData. Each card shows the
 * formatted date, the step count against a goal, and a row of three StatItem tiles for calories,
 * distance and move duration. Text sizes are passed through scaledSp, so they follow that helper's
 * adjustment rather than the raw sp values.
 */
package app.activity.share

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import level.game.R
import level.game.compose_utils.formatDate
import level.game.compose_utils.adjustedFontSize as scaledSp
import level.game.feature_body.domain.models.DailyStepsData
import level.game.feature_body.domain.models.WeeklyStepsData
import app.ui.TextStyles.textStyles as AppTypography
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A small tinted tile with a 16dp icon beside a value stacked over a unit label; the caller's
 * modifier sets its size, for example a row weight.
 */
@Composable
fun StatItem(
    modifier: Modifier = Modifier,
    color: Color,
    @DrawableRes icon: Int,
    value: String,
    unit: String
) {

    // The background is applied before the border, so the yellow 1dp outline is drawn on top of
    // the fill; both use the same 3dp corner shape, so they line up.
    Box(
        modifier = modifier
            .background(
                color = color,
                shape = RoundedCornerShape(3.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.workout_yellow),
                shape = RoundedCornerShape(3.dp)
            )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(id = icon),
                contentDescription = "image",
                modifier = Modifier.size(16.dp)
            )
            // The explicit fontSize below overrides the size in bodyMedium, so the value uses the
            // scaled size while keeping the rest of that style.
            Column {
                Text(
                    text = value,
                    fontSize = AppTypography.bodyMedium.fontSize.scaledSp(),
                    style = AppTypography.bodyMedium
                )
                Text(
                    text = unit,
                    color = colorResource(R.color.homeContent),
                    fontSize = 14.sp.scaledSp(),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Shows one day's step figures in a white card with a 2dp yellow border and 8dp rounded corners.
 */
@Composable
fun DailyStepsCard(
    stepGoal: Int,
    stepsData: DailyStepsData,
    showCalories: Boolean = true
) {
    Box(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(8.dp))
            .border(2.dp, colorResource(R.color.workout_yellow), RoundedCornerShape(8.dp))
    ) {
        // Padding is 12dp horizontally and 15dp vertically.
        Column(
            modifier = Modifier
                .padding(12.dp,15.dp)
        ) {
            // Date
            Text(
                text = formatDate(
                    stepsData.date,
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                ),
                color = Color.DarkGray,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.lato_medium))
            )
            // The same _11sdp spacer separates the date, the step row and the stat row, so the
            // gaps stay equal.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._11sdp)))
            // The two texts read together as count over goal: 4200 steps with a goal of 6000 shows
            // "4200 steps  /6000", with the walking icon right after.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Step Count
                Text(
                    text = "${stepsData.stepCount} steps",
                    color = Color.DarkGray,
                    fontSize = 13.sp.scaledSp(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.lato_bold))
                )
                Text(
                    text = "  /$stepGoal",
                    fontSize = 11.sp.scaledSp()
                )
                Image(
                    painterResource(id = R.drawable.steps_walk),
                    contentDescription = "walking_image",
                    modifier = Modifier.size(dimensionResource(R.dimen._18sdp))
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._11sdp)))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each tile has weight 1f and there is no spacing between them, so each one takes
                // a third of the row width.
                StatItem(
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.workout_yellow).copy(alpha = 0.3f),
                    icon = R.drawable.step_tracker_calorie_icon,
                    value = stepsData.caloriesBurned.toString(),
                    unit = "calories",
                )

                // A fractional distance is cut down by toInt, so 1234.9 shows as "1234" and is
                // labelled in metres.
                StatItem(
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.workout_yellow).copy(alpha = 0.3f),
                    icon = R.drawable.step_tracker_distance_icon,
                    value = stepsData.distance.toInt().toString(),
                    unit = "Metres",
                )

                // Here the value already carries the "mins" suffix and the unit line shows "Time",
                // so 25 minutes reads "25 mins" over "Time".
                StatItem(
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.workout_yellow).copy(alpha = 0.3f),
                    icon = R.drawable.step_tracker_time_icon,
                    value = "${stepsData.moveDurationInMinutes} mins",
                    unit = "Time",
                )
            }
        }
    }
}

/**
 * Whatever is passed as index becomes stepGoal on every card, so all seven days show the same
 * goal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeeklyStepsContent(index:Int,weeklyStepsData: WeeklyStepsData,onBack: () -> Unit) {
    // The scaffold's paddingValues are applied to the Box below so the list starts under the top
    // bar instead of behind it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = "Weekly Steps Overview") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Statistics List
            LazyColumn(
                contentPadding = PaddingValues(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // One card per element, in list order; no key is supplied, so items are tracked by
                // position.
                items(weeklyStepsData.sevenDaysStepData) { dailyStepsData ->
                    DailyStepsCard(stepGoal = index, stepsData = dailyStepsData)
                }
            }
        }
    }
}
