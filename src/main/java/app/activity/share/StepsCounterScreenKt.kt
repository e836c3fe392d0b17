/*
 * Builds the step-tracking screen in Jetpack Compose. StepsCounterScreen checks the location and
 * activity-recognition permissions and shows the permission and Google Fit dialogs. It hands off
 * to StepCountingData only when runtime permissions and Fit access are both granted and denial is
 * not permanent. StepCountingData reads the stored step target, shows the target sheet when the
 * state asks for it, and stacks the daily counter, the calorie/distance/time tiles, the weekly
 * chart and a details card. The chart is split between StepBarChart, which scales each bar's
 * height, and StepBar, which paints one bar and its labels on the platform canvas. Data arrives
 * through StepsCounterState and StepCounterPermissionState, and user choices leave as StepsAction
 * or PermissionAction callbacks.
 */
package app.activity.share

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.graphics.Paint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessOptions
import com.google.protobuf.InvalidProtocolBufferException
import java.text.SimpleDateFormat
import java.util.Locale
import level.game.R
import level.game.compose_utils.formatDate
import level.game.compose_utils.scaledFontSize as responsiveFontSize
import level.game.session.SharePreferenceManager
import feature.state.StepCounterPermissionState
import feature.state.StepsAction
import feature.state.PermissionAction
import feature.state.StepsCounterState
import kotlinx.coroutines.delay
import app.ui.TextStyles.textStyles as TextStyles
import app.ui.affirmation.PermissionDialog
import app.ui.affirmation.TargetInputSheet
import app.ui.fit.GoogleFitDialog

/**
 * Draws the weekly panel inside a dashed frame and picks one of three layouts. Exactly seven days
 * with at least one zero-step day gives a message plus a chart without numbers. Any other non-null
 * data gives the average, the date range and a chart with each day's count. Null data leaves only
 * the empty frame. Both chart layouts read entries 0 to 6, so any non-null list that reaches them
 * must hold at least seven days.
 */
@Composable
fun WeeklyStepsChart(state: StepsCounterState) {
    // Created on each composition: a 4px line with 10px dashes and 10px gaps.
    val dashedStroke = Stroke(width = 4f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))
    val borderColor = colorResource(id = R.color.workout_yellow)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(500.dp)
            .padding(horizontal = 15.dp, vertical = 20.dp)
            .clipToBounds()
            .drawBehind {
                // Dashed rounded frame around the chart
                drawRoundRect(
                    color = borderColor,
                    cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
                    style = dashedStroke
                )
            }
    ) {
        // The size test runs first, so a week without exactly seven entries never takes this
        // branch. A single zero day is enough to switch to the no-steps layout, even when other
        // days have steps.
        if ((state.weeklyStepsData?.sevenDaysStepData?.size == 7) && (state.weeklyStepsData?.sevenDaysStepData?.any { it.stepCount == 0 } == true)){
            // The test tag lets UI tests detect which of the two layouts is shown.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .testTag("NOSTEPS")
                    .padding(start = 20.dp, top = 60.dp, end = 20.dp)
            ) {
                Text(
                    text = stringResource(R.string.steps16),
                    color = colorResource(id = R.color.homeContent),
                    fontSize = responsiveFontSize(TextStyles.titleMedium.fontSize),
                    textAlign = TextAlign.Center,
                    style = TextStyles.titleMedium
                )
            }
            // BoxWithConstraints exposes maxWidth, so the bottom inset below can follow the
            // available width.
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                val context = LocalContext.current
                // Wider layouts leave less room under the bars. At 400dp wide the chart gets 70dp
                // of bottom padding; at 360dp it gets 135dp.
                val bottomPadding = if (maxWidth > 380.dp) 70.dp else 135.dp
                // With isGoalShown false, each StepBar paints only its day label, with no filled
                // bar and no count.
                StepBarChart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = bottomPadding)
                        .align(Alignment.Center),
                    stepsData = listOf(
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![0].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![0].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![1].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![1].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![2].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![2].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![3].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![3].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![4].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![4].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![5].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![5].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![6].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![6].stepCount
                        ),
                    ),
                    isGoalShown = false
                )
            }
        }
        else if (state.weeklyStepsData != null) {
            // The header sits in the top-left corner. The chart Box is declared after it, so the
            // chart is drawn on top wherever the two overlap.
            Column(
                modifier = Modifier
                    .testTag("StepBarChart")
                    .padding(start = 25.dp, top = 25.dp)
            ) {
                // This remember is keyed on the weekly data, so the derived values are set up
                // again whenever that data changes.
                val totalSteps by remember(state.weeklyStepsData) {
                    // Adds up every entry in the list, not just the first seven.
                    derivedStateOf { state.weeklyStepsData!!.sevenDaysStepData!!.sumOf { it.stepCount } }
                }
                // Formats the first and seventh entries as day-of-month plus short month name in
                // the device locale, and joins them with a dash.
                val weekRange by remember(state.weeklyStepsData) {
                    derivedStateOf {
                        "${formatDate(state.weeklyStepsData!!.sevenDaysStepData!![0].date, SimpleDateFormat("dd MMM", Locale.getDefault()))} - ${
                            formatDate(
                                state.weeklyStepsData!!.sevenDaysStepData!![6].date,
                                SimpleDateFormat("dd MMM", Locale.getDefault())
                            )
                        }"
                    }
                }
                // Integer division by a fixed 7 gives a whole-number average. For example, a week
                // totalling 10000 steps shows 1428.
                Text(
                    text = "Average steps : ${totalSteps / 7}",
                    fontSize = responsiveFontSize(TextStyles.titleSmall.fontSize),
                    style = TextStyles.titleSmall
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = weekRange,
                    color = colorResource(id = R.color.homeContent),
                    fontSize = responsiveFontSize(14.sp),
                    fontFamily = FontFamily(Font(R.font.lato_bold))
                )
            }

            // Fills the whole frame so the chart can be centred in it, while the header keeps its
            // top-left position.
            Box(modifier = Modifier.fillMaxSize()) {
                // With isGoalShown true, each bar paints its fill and writes its step count above
                // it.
                StepBarChart(
                    modifier = Modifier
                        .drawBehind { }
                        .padding(start = 20.dp)
                        .align(Alignment.Center),
                    stepsData = listOf(
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![0].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![0].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![1].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![1].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![2].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![2].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![3].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![3].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![4].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![4].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![5].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![5].stepCount
                        ),
                        StepBarData(
                            day = state.weeklyStepsData!!.sevenDaysStepData!![6].day,
                            steps = state.weeklyStepsData!!.sevenDaysStepData!![6].stepCount
                        ),
                    ),
                    isGoalShown = true
                )
            }
        }
    }
}

/**
 * Paints one day of the chart on a Canvas that fills the slot. StepBarChart sets the slot's height
 * from the day's share of the steps and fixes its width at 40dp.
 */
@Composable
fun StepBar(
    modifier: Modifier = Modifier,
    value: StepBarData,
    showValue: Boolean
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Resolved in composable scope, because colorResource cannot be called inside the Canvas
        // draw lambda.
        val color = colorResource(id = R.color.workout_yellow)

        Canvas(modifier = Modifier.fillMaxSize()) {
            val width = size.width
            val height = size.height
            // The bar takes three sevenths of the slot width, starting at the left edge. In a 40dp
            // slot it is about 17dp wide.
            val barWidth = width / 7 * 3
            // When showValue is false, no bar is painted and only the day label below is drawn.
            if (showValue) {
                // Filled bar with the step count written above it
                val path = Path()
                // The path runs from the bottom-left corner, along the bottom, up the right side
                // at barWidth and back across y = 0. The filled rectangle therefore covers the
                // slot's full height.
                path.moveTo(0f, height)
                path.lineTo(barWidth, height)
                val top = height - height
                path.lineTo(barWidth, top)
                path.lineTo(0f, top)
                path.close()
                drawPath(path, color)
                // The platform canvas is used because the text is drawn with an
                // android.graphics.Paint.
                val canvas = drawContext.canvas.nativeCanvas
                // The count is drawn at negative coordinates, 10px left of and 20px above the
                // bar's top-left corner, so it lies outside the canvas. It still shows because
                // nothing here clips to the canvas; only the clipToBounds frame in
                // WeeklyStepsChart limits it.
                canvas.drawText(
                    value.steps.toString(),
                    -10f,
                    -20f,
                    Paint().apply {
                        this.color = Color.White.toArgb()
                        // Converting sp to pixels uses the draw scope's density and font scale, so
                        // the label follows the user's text-size setting.
                        textSize = 11.sp.toPx()
                    }
                )
            }
            // Day label below the bar
            val canvas = drawContext.canvas.nativeCanvas
            // The day label sits 60px below the canvas bottom, offset from the left edge by a
            // fifth of the bar width. It is also drawn outside the canvas bounds.
            canvas.drawText(
                value.day,
                barWidth / 5f,
                height + 60f,
                Paint().apply {
                    this.color = Color.White.toArgb()
                    textSize = 12.sp.toPx()
                    // Makes the label bold synthetically, without switching to a bold typeface.
                    isFakeBoldText = true
                }
            )
        }
    }
}

/**
 * Shows a header and three equally wide tiles for calories, distance and active minutes. Values
 * are printed exactly as passed, so any rounding happens in the caller.
 */
@Composable
fun StepTrackerInfo(
    calories: Int,
    distance: Int,
    minutes: Int
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.step_tracker_info_bg))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = stringResource(R.string.steps4),
                color = Color.Black,
                fontSize = responsiveFontSize(TextStyles.titleSmall.fontSize),
                style = TextStyles.titleSmall
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // All three tiles use weight(1f), so they split the row width evenly after the two
                // 8dp gaps.
                StepInfoItem(
                    iconRes = R.drawable.step_tracker_calorie_icon,
                    modifier = Modifier.weight(1f),
                    dataValue = calories.toString(),
                    dataUnit = "Calories"
                )
                StepInfoItem(
                    iconRes = R.drawable.step_tracker_distance_icon,
                    modifier = Modifier.weight(1f),
                    dataValue = distance.toString(),
                    dataUnit = "Metres"
                )
                // Minutes carry their " mins" suffix inside the value string, unlike the other two
                // tiles.
                StepInfoItem(
                    iconRes = R.drawable.step_tracker_time_icon,
                    modifier = Modifier.weight(1f),
                    dataValue = "$minutes mins",
                    dataUnit = "Time"
                )
            }
        }
    }
}

@Composable
fun StepsDetailsCard(navigateToDetailedScreen: () -> Unit) {
    // Modifier order matters here. clickable comes before padding, so the 20dp outer margin also
    // accepts taps. background comes after padding, so only the inset card is coloured.
    Box(modifier = Modifier
        .fillMaxWidth()
        .testTag("StepsDetails")
        .clickable {
            // Tapping only calls navigateToDetailedScreen; the card sends no StepsAction of its
            // own.
            navigateToDetailedScreen()
        }
        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
        .background(
            colorResource(R.color.schedulerDateTimeBg),
            RoundedCornerShape(15.dp)
        )) {
        Row(
            modifier = Modifier.padding(horizontal = 13.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = stringResource(R.string.steps10),
                    color = Color.Unspecified,
                    fontSize = responsiveFontSize(TextStyles.titleMedium.fontSize),
                    style = TextStyles.titleMedium
                )
                Text(
                    text = stringResource(R.string.steps11),
                    color = Color.Unspecified,
                    fontSize = responsiveFontSize(TextStyles.labelSmall.fontSize),
                    style = TextStyles.labelSmall
                )
            }

            // fillMaxWidth takes whatever width the text column leaves, and CenterEnd pushes the
            // shoe image to the right edge.
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(R.drawable.step_tracker_shoes),
                    contentDescription = "steps_image",
                    modifier = Modifier
                        .size(dimensionResource(R.dimen._80sdp))
                        .align(Alignment.CenterEnd)
                )
            }
        }
    }

}

/**
 * One tile: a dashed yellow outline, the icon on the left, and the value stacked above its unit on
 * the right.
 */
@Composable
fun StepInfoItem(
    iconRes: Int,
    dataValue: String,
    dataUnit: String,
    modifier: Modifier = Modifier
) {
    // Thinner than the chart frame: a 2px stroke with the same 10px dash pattern.
    val dashedStroke = Stroke(width = 2f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))
    val borderColor = colorResource(id = R.color.workout_yellow)
    Box(
        modifier = modifier
            .drawBehind {
                drawRoundRect(
                    color = borderColor,
                    cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
                    style = dashedStroke
                )
            }
            .background(Color.Unspecified, RoundedCornerShape(8.dp))
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 3.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon
            Image(
                painter = painterResource(iconRes),
                contentDescription = "calories_burnt_image",
                modifier = Modifier.size(dimensionResource(R.dimen._20sdp))
            )

            // Value and unit
            Column {
                Text(
                    text = dataValue,
                    color = colorResource(id = R.color.homeContent),
                    fontSize = responsiveFontSize(TextStyles.labelSmall.fontSize),
                    style = TextStyles.labelSmall
                )
                Text(
                    text = dataUnit,
                    color = colorResource(id = R.color.homeContent),
                    fontSize = responsiveFontSize(13.sp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.lato_bold))
                )
            }
        }
    }
}

/**
 * The centrepiece: three concentric rounded squares of 230, 190 and 150 sdp, drawn in that order
 * so the smallest sits on top. The innermost square shows either an animated loading message or
 * today's count against the target, and tapping it sends StepsAction.ClearSteps.
 */
@Composable
fun StepCounterBox(
    stepCountingState: StepsCounterState,
    event: (StepsAction) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The outermost square is only a faint outline at 20% alpha.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .border(2.dp, colorResource(R.color.workout_yellow).copy(alpha = 0.2f), RoundedCornerShape(25.dp))
                .size(dimensionResource(R.dimen._230sdp))
                .background(Color.Unspecified, RoundedCornerShape(25.dp))
        )
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .border(2.dp, Color(0xFFF9CE47).copy(alpha = 0.6f), RoundedCornerShape(25.dp))
                .size(dimensionResource(R.dimen._190sdp))
                .background(Color(0xFFF9CEF7).copy(alpha = 0.11f), RoundedCornerShape(25.dp))
        )
        // clickable comes before border and background, so the whole 150sdp square reacts to taps,
        // not just its painted area.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(dimensionResource(R.dimen._150sdp))
                .clickable { event(StepsAction.ClearSteps) }
                .border(2.dp, Color(0xFFF29B1C).copy(), RoundedCornerShape(25.dp))
                .background(Color(0xFFF9CE47), RoundedCornerShape(25.dp))
        ) {
            // The dot state is remembered inside this branch. It is dropped when loading ends and
            // starts again from zero the next time loading begins.
            if (stepCountingState.isLoading){
                var dotCount by remember { mutableStateOf(0) }
                // Starts at one dot while dotCount is 0. After the first tick, the text tracks
                // dotCount exactly.
                var loadingText by remember { mutableStateOf(".") }

                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = "Keep walking",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Unspecified,
                        fontSize = responsiveFontSize(TextStyles.titleMedium.fontSize),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = TextStyles.titleMedium
                    )
                    // Each change of the dot count restarts the effect, animating the dots
                    LaunchedEffect(dotCount) {
                        delay(500)
                        // Modulo 4 cycles the count through 1, 2, 3 and 0. The text therefore
                        // shows one, two, three dots and then none, one step every 500ms, for as
                        // long as loading lasts.
                        dotCount = (dotCount + 1) % 4
                        loadingText = ".".repeat(dotCount)
                    }
                    Text(
                        text = "fetching steps data $loadingText",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp),
                        color = Color.Unspecified,
                        fontSize = responsiveFontSize(TextStyles.titleSmall.fontSize),
                        textAlign = TextAlign.Center,
                        style = TextStyles.titleSmall
                    )
                }

            }
            else {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "You've walked",
                        color = Color.Unspecified,
                        fontSize = responsiveFontSize(20.sp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.lato_bold)),
                        textAlign = TextAlign.Center
                    )
                    // Prints the raw daily count and target, for example "4200 out of 6000 steps",
                    // with no cap when the count passes the target.
                    Text(
                        text = "${stepCountingState.dailyStepsData.stepCount} out of ${stepCountingState.targetSteps} steps",
                        color = Color.Unspecified,
                        fontSize = responsiveFontSize(16.sp),
                        fontFamily = FontFamily(Font(R.font.lato_medium)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
/**
 * Shows the tracker once permissions are in place. It makes sure the preference singleton exists,
 * reads the stored target, and starts or clears step observation as the target sheet closes. It
 * then lays out the counter, info tiles, weekly chart and details card in a scrolling column under
 * a back-arrow top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StepCountingData(
    state: StepsCounterState,
    events: (StepsAction) -> Unit,
    navigateToDetailedScreen: () -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    try {
        // Creates the shared preference manager on first use, so the read below finds an instance.
        if (SharePreferenceManager.instance == null){
            SharePreferenceManager.instance = SharePreferenceManager(context)
        }
    }
    catch (e: InvalidProtocolBufferException){

    }

    // Read on every recomposition. The !! requires the singleton to exist at this point.
    val targetSteps = SharePreferenceManager.instance!!.getIntValue("stepsTarget")
    // Start observing the step data once a target is set
    LaunchedEffect(key1 = Unit, key2 = state.isTargetStepsDialogShown, key3 = state.targetSteps) {
        // Reruns whenever the sheet flag or state.targetSteps changes, and acts only while the
        // sheet is closed. A non-zero stored target starts observation even if state.targetSteps
        // is 0. Otherwise, a zero target in state clears the counts. A zero stored target with a
        // non-zero state target does nothing.
        if (!state.isTargetStepsDialogShown && (targetSteps != 0)) {
            events.invoke(StepsAction.StartObservingData(context))
        }
        else if (!state.isTargetStepsDialogShown && (state.targetSteps == 0)){
            events.invoke(StepsAction.ClearSteps)
        }
    }


    // AnimatedVisibility animates the sheet in and out and removes it from composition once
    // hidden.
    AnimatedVisibility(visible = state.isTargetStepsDialogShown) {
        // A target of 0 shows as an empty field rather than "0". Dismissing sends ClearSteps, and
        // submitting sends StartObservingData with the current context.
        TargetInputSheet(
            value = if (state.targetSteps == 0) {""} else state.targetSteps.toString(),
            onDismiss = {
                events.invoke(StepsAction.ClearSteps)
            },
            onSubmit = { targetText ->
                events.invoke(StepsAction.StartObservingData(context))
            },
        )
    }
    // Scaffold passes the top bar's insets to the content lambda as it. The column applies them as
    // padding, so the scrolling content starts below the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20sdp)))

                // Step counter box (the main component)
                StepCounterBox(stepCountingState = state, event = events)

                // distance is converted with toInt() for display. If it holds a fraction, that
                // fraction is dropped, so 1523.9 shows as 1523.
                StepTrackerInfo(
                    calories = state.dailyStepsData.caloriesBurned,
                    distance = state.dailyStepsData.distance.toInt(),
                    minutes = state.dailyStepsData.moveDurationInMinutes
                )
                // Always composed; which of its layouts appears depends on the weekly data.
                WeeklyStepsChart(state)
                // If the weekly data or its list is null, the safe calls yield null, which is not
                // equal to 0, so the card still shows. The card is hidden only when a list exists
                // and its steps sum to zero, which includes an empty list.
                val isEveryDayZero = state.weeklyStepsData?.sevenDaysStepData?.sumOf { it.stepCount } == 0
                if (!isEveryDayZero){
                    StepsDetailsCard(navigateToDetailedScreen)
                }
            }
        }
    )
}
/**
 * Lays the bars side by side on a shared baseline and aligns them at the bottom. Each bar's height
 * comes from that day's share of the summed steps.
 */
@Composable
fun StepBarChart(modifier: Modifier = Modifier, stepsData: List<StepBarData>, isGoalShown: Boolean) {
    val color = colorResource(id = R.color.workout_yellow)
    // Sum of every entry's steps, used as the divisor for each bar's share.
    val maxSteps = stepsData.sumOf {
        it.steps
    }

    // The baseline is drawn 15px below the Row and extends past it by 120px on the left and 78px
    // on the right.
    Row(
        modifier = modifier.drawBehind {
            // Baseline under the bars
            drawLine(
                color = color,
                start = Offset(-120f, size.height + 15),
                end = Offset(size.width + 78f, size.height + 15),
                strokeWidth = 5f
            )
        },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom
    ) {
        for (i in stepsData.indices) {
            // Height is 120dp times the day's share times the number of days, capped at 250dp.
            // With seven days of 1000 steps each, every share is 1/7 and every bar is 120dp. A day
            // holding half of the weekly total would reach 120 × 0.5 × 7 = 420, which is capped to
            // 250dp.
            StepBar(modifier = Modifier
                .height(
                    minOf(
                        (120 * (stepsData[i].steps.toFloat()/maxSteps.toFloat()))*(stepsData.size),
                        250f
                    ).dp
                )
                .width(40.dp), value = stepsData[i], showValue = isGoalShown
            )
        }
    }
}

/**
 * The entry composable, which gates the tracker behind permissions. It checks location and
 * activity recognition on entry and whenever the granted flag flips, and shows the rationale and
 * Google Fit dialogs when the state asks for them. It shows a denial message when permission is
 * refused for good, and composes StepCountingData only when all three gating conditions hold.
 */
@Composable
fun StepsCounterScreen(
    state: StepCounterPermissionState,
    event: (PermissionAction) -> Unit,
    isPermanentlyDenied: Boolean,
    finishActivity: () -> Unit,
    requestFitPermissions: () -> Unit,
    googleAccount: GoogleSignInAccount,
    fitnessOptions: FitnessOptions,
    stepCountingState: StepsCounterState,
    counterEvents: (StepsAction) -> Unit,
    navigateToDetailedScreen: () -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Registered during composition and launched from the rationale dialog's confirm button below.
    // The callback receives a map from each requested permission to its grant result.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms ->
        if (perms[Manifest.permission.ACCESS_FINE_LOCATION] != true ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && perms[Manifest.permission.ACTIVITY_RECOGNITION] != true)) {
            // Reached when fine location is refused, or, on Android 10 and later, when activity
            // recognition is refused. The flag is stored so the not-granted branch below can show
            // the permanent-denial message on later compositions. The !! requires the preference
            // singleton to exist already.
            SharePreferenceManager.instance!!.putBooleanValue("permission_requested_once", true)
            event.invoke(PermissionAction.OnPermissionGranted(false))
        } else {
            // Everything needed was granted (only location before Android 10), so the rationale
            // dialog is closed.
            event.invoke(PermissionAction.DismissPermissionDialog)
        }
    }

    // Keyed on Unit and isPermissionsGranted: it runs once on entry and again whenever the granted
    // flag changes.
    LaunchedEffect(Unit, state.isPermissionsGranted) {
        // When denial is permanent, the runtime check is skipped and no CheckPermission event is
        // sent.
        if (!isPermanentlyDenied){
            // CheckPermission(false) is sent when either location or (from Android 10) activity
            // recognition is missing.
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED)||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)!= PackageManager.PERMISSION_GRANTED)) {
                // Sends false if fine location is missing, or if activity recognition is missing
                // on Android 10 and later.
                event.invoke(PermissionAction.CheckPermission(false))
            }
            else {
                event.invoke(PermissionAction.CheckPermission(true))
            }
        }


        // Check if Google Fit permissions have been granted
        if (!GoogleSignIn.hasPermissions(googleAccount, fitnessOptions)) {
            event.invoke(PermissionAction.DismissPermissionDialog)

        } else {
            event.invoke(PermissionAction.OpenAppSettings)
        }
    }

    AnimatedVisibility(visible = state.isPermissionRequestDialogShown) {
        // Dismissing closes the dialog through the event first and then finishes the activity.
        // Confirming reports OnPermissionGranted(true) before the system prompt appears, and the
        // launcher callback later sends OnPermissionGranted(false) if the user refuses.
        // ACTIVITY_RECOGNITION is requested on every version, but its result is only checked from
        // Android 10.
        PermissionDialog(
            onDismiss = {
                event.invoke(PermissionAction.DismissPermissionDialog)
                finishActivity.invoke()
            },
            onConfirm = { val isPermissionGranted = true
                event.invoke(PermissionAction.OnPermissionGranted(isPermissionGranted))
                permissionLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
                )
            },
            title = stringResource(R.string.stepsTrackingPermission1),
            message = stringResource(R.string.stepsTrackingPermission2)
        )
    }

    AnimatedVisibility(visible = state.isGoogleFitDisplayDialogShown) {
        // Confirming this dialog only calls requestFitPermissions; the outcome reaches this screen
        // through state.isGoogleFitPermissionGiven.
        GoogleFitDialog {
            requestFitPermissions()
        }
    }
    // Handle permission denial
    if (!state.isPermissionsGranted) {
        try {
            // Uses the same lazy creation as StepCountingData, because this branch can run before
            // that composable has ever been composed.
            if (SharePreferenceManager.instance == null){
                SharePreferenceManager.instance = SharePreferenceManager(context)
            }
        }
        catch (e: InvalidProtocolBufferException){

        }
        // The flag written by the launcher callback after a refusal turns a plain not-granted
        // state into the permanent-denial message.
        if (SharePreferenceManager.instance!!.getBooleanValue("permission_requested_once")) {
            Box(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = "Permission denied permanently, allow it from the settings",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.lato_bold)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
    // Driven by the caller's flag rather than by stored preferences, and shown regardless of
    // isPermissionsGranted.
    if (isPermanentlyDenied) {
        Box(modifier = Modifier.fillMaxSize()) {
            Text(
                text = "Permission denied permanently, allow it from the settings",
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = responsiveFontSize(20.sp),
                fontFamily = FontFamily(Font(R.font.lato_bold)),
                textAlign = TextAlign.Center
            )
        }
    }
    // All three checks must pass. Otherwise, only the dialogs and messages above are composed.
    if (!isPermanentlyDenied && state.isGoogleFitPermissionGiven && state.isPermissionsGranted) {
        StepCountingData(
            state = stepCountingState,
            events = counterEvents,
            navigateToDetailedScreen,
            onBack
        )
    }
}
