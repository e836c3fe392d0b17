/*
 * Builds the Compose UI for a workout detail screen: a DND toggle row, an expandable playlist of
 * workout items, and the screen itself, which starts a data load, shows dialogs driven by state
 * flags, and then shows either content, a fallback dialog or a loading indicator. User actions
 * leave these composables only as WorkoutDetailsIntent values passed to onEvent. What is shown is
 * read from WorkoutDetailsScreenState, so a change appears only after the caller supplies a new
 * state. A nested scroll connection watches the list position and animates the top bar from
 * transparent to a solid color.
 */
package app.activity.share

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import animations.ItemDownloadingAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.protobuf.InvalidProtocolBufferException
import components.rememberTopBarState
import level.game.compose_utils.showDialog
import feature.state.WorkoutDetailsIntent
import feature.state.WorkoutDetailsScreenState
import level.game.R
import level.game.compose_utils.NetworkImage
import level.game.compose_utils.adjustedFontSize as scaledSp
import level.game.compose_utils.trackButtonClick
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.model.workout.WorkoutPlayListData
import level.game.model.workout.WorkoutPlayListDetails
import level.game.session.SharePreferenceManager
import app.activity.share.LoadingIndicator as LoadingScreen
import app.ui.TextStyles

/**
 * Shows a label and a switch for DND mode. The switch does not change on its own: its checked
 * value comes only from isOn, so a tap sends DndModeToggled with the requested value, and the
 * switch moves only when the caller passes back an updated isOn.
 */
@Composable
fun DndModeToggle(isOn: Boolean, onEvent: (WorkoutDetailsIntent) -> Unit, state: WorkoutDetailsScreenState) {
    // Keyed on isOn, so the label text is rebuilt whenever isOn changes. For example, isOn = true
    // gives "DND mode on" and false gives "DND mode off".
    val dndStatus by remember(isOn) {
        mutableStateOf(if (isOn) "on" else "off")
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // With progress fixed at 0f, this bar is drawn with no filled part. The same bar is
        // repeated below the row.
        LinearProgressIndicator(
            progress = 0f,
            modifier = Modifier
                .height(8.dp)
                .fillMaxWidth(),
            strokeCap = StrokeCap.Round
        )
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "DND mode $dndStatus",
                color = colorResource(id = R.color.homeContent),
                fontSize = scaledSp(TextStyles.textStyles.titleSmall.fontSize),
                style = TextStyles.textStyles.titleSmall
            )
            // The click is tracked before the intent is sent. The intent carries the value the
            // user asked for, not the current isOn.
            Switch(
                checked = isOn,
                onCheckedChange = {
                    trackButtonClick("DND","Workout Details", "")
                    onEvent(WorkoutDetailsIntent.DndModeToggled(toggledTo = it))
                }
            )
        }
        LinearProgressIndicator(
            progress = 0f,
            modifier = Modifier
                .height(8.dp)
                .fillMaxWidth(),
            strokeCap = StrokeCap.Round
        )
    }
}

@SuppressLint("SuspiciousIndentation")
@Composable
fun WorkoutPlayListItem(item: WorkoutPlayListDetails, state: WorkoutDetailsScreenState, onEvent: (WorkoutDetailsIntent) -> Unit) {
    // An item counts as expanded only when its id matches the id of the single expanded item kept
    // in state, and none are expanded while that is null. For example, if state holds the item
    // with id 7, only rows with id 7 show the up arrow and the details section.
    val isExpanded = state.currentlyExpandedWorkoutItem?.id == item.id
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = Color.DarkGray.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(6.dp),
                )
                .background(Color.LightGray, RoundedCornerShape(6.dp))
        ) {
            Row(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .clickable {
                        // Tapping anywhere on the header row sends ChangeExpandedItem with this
                        // item. Whether a second tap collapses it depends on how the state handler
                        // treats that intent.
                        onEvent(WorkoutDetailsIntent.ChangeExpandedItem(item = item))
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Card(
                    shape = RoundedCornerShape(5.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.LightGray)
                ) {
                    NetworkImage(
                        url = item.thumbnail_url,
                        width = dimensionResource(id = R.dimen._40sdp),
                        height = dimensionResource(id = R.dimen._40sdp)
                    )
                }
                Spacer(modifier = Modifier.width(9.dp))
                Text(
                    text = item.name,
                    color = colorResource(id = R.color.homeContent),
                    fontSize = scaledSp(TextStyles.textStyles.labelMedium.fontSize),
                    style = TextStyles.textStyles.labelMedium
                )
                // The Box fills the width left after the thumbnail and name, so the icon aligned
                // to BottomEnd sits at the far end of the row.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Icon(
                        if( isExpanded ) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = "expand_icon",
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen._15sdp))
                            .align(Alignment.BottomEnd),
                        tint = colorResource(id = R.color.homeContent)
                    )
                }
            }
            // The thumbnail card and description are composed only while isExpanded is true, and
            // they animate in and out as the expanded item in state changes.
            AnimatedVisibility(visible = isExpanded) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    Card ( shape = RoundedCornerShape(5.dp) ){
                        WorkoutThumbnailCard( details = item )
                    }

                    Text(
                        text = item.description,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.homeContent),
                        lineHeight = scaledSp(20.sp),
                        style = TextStyles.textStyles.bodyMedium
                    )
                }
            }
        }
}

/**
 * Shows data.type as a heading, followed by one WorkoutPlayListItem for each entry in data.data,
 * in list order. With an empty list, only the heading appears. The items sit in a plain Column, so
 * every item is composed at once rather than lazily.
 */
@Composable
fun WorkoutPlayList(data: WorkoutPlayListData, onEvent: (WorkoutDetailsIntent) -> Unit, state: WorkoutDetailsScreenState) {
    Column(
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        Text(
            text = data.type,
            color = colorResource(id = R.color.homeContent),
            fontSize = scaledSp(TextStyles.textStyles.titleSmall.fontSize),
            style = TextStyles.textStyles.titleSmall
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            data.data.forEach {
                WorkoutPlayListItem(it, state = state, onEvent = onEvent )
            }
        }
    }
}

/**
 * Entry composable for the screen. It sends LoadData once, overlays any dialogs whose state flags
 * are set, and then chooses between the scrollable content, a fallback dialog and a loading
 * indicator. It reads state and reports user actions through onEvent and the navigation callbacks.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun WorkoutDetailsScreen(
    isExpanded: Boolean = false,
    activityId: String,
    workout: ActivityResponseItem?,
    state: WorkoutDetailsScreenState,
    item: ActivityResponseItem? = null,
    onEvent: (WorkoutDetailsIntent) -> Unit,
    navigateToPaymentPage: () -> Unit,
    activity: AppCompatActivity,
    onBack: () -> Unit,
    imFrom: String,
    goToMaintanenceActivity:() -> Unit,
    goToDownloads:() -> Unit
) {

    val context = LocalContext.current


    // Keyed on Unit, so LoadData runs once when the screen enters composition and is not sent
    // again on recomposition, even if activityId or workout change later.
    LaunchedEffect(Unit) {
        onEvent( WorkoutDetailsIntent.LoadData( context, activityId, workout, imFrom ) )
    }

    // The composition from rememberLottieComposition is null until the asset has loaded, so the
    // animation composable receives null on the first frames.
    ItemDownloadingAnimation(
        rememberLottieComposition(LottieCompositionSpec.Asset("item_downloading.json")).value,
        Int.MAX_VALUE
    )

    // Each dialog block below depends on its own state flag. The blocks are independent, so more
    // than one dialog can be composed at the same time if several flags are true.
    AnimatedVisibility(visible = state.isDownloadLimitDialogShown) {


        showDialog(
            positiveMethod = OpenActivityDetailAction( onEvent, item, context ),
            negativeMethod = NavigateAction( onEvent ),
            heading = stringResource(id = R.string.deleteDialog1),
            description = stringResource(id = R.string.deleteDialog2),
            positiveText = "Cancel",
            isSingleButton = true,
            negativeText = "Delete"
        )
    }

    AnimatedVisibility(visible = state.isDownloadLimitExhaustedDialogShown) {

        val defaultContent = context.getString(R.string.upgradeForFeature2)
        try {
            // The shared preference manager is created here the first time it is needed, and the
            // non-null assertion on the next line depends on this step having set the instance.
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(context)
            }
        } catch (e: InvalidProtocolBufferException) {
        }
        val sharedPreferenceManager = SharePreferenceManager.instance!!

        // Takes the first element of the stored login list as a User. Because the chain below uses
        // safe calls, it gives null if the list, the user, features or download is missing.
        val userInfo = sharedPreferenceManager.getUserLogin()?.get(0) as User?
        val downloadStatus = userInfo?.features?.download?.status

        val downloadLimitExhaustedContent = if (true) {
            context.getString(R.string.upgradeForFeature5) + " 5 " + context.getString(R.string.upgradeForFeature9)
        } else {
            defaultContent
        }

        showDialog(
            positiveMethod = ForwardAction( onEvent ),
            negativeMethod = PaymentPageAction( navigateToPaymentPage ),
            heading = stringResource(id = R.string.upgradeForFeature1),
            description = downloadLimitExhaustedContent,
            positiveText = stringResource(id = R.string.upgradeForFeature4),
            isSingleButton = true,
        )
    }

    AnimatedVisibility(visible = state.isDownloadFeatureAvailable) {

        // The count is placed before the text. For example, a downloadLimitCount of 3 gives "3 "
        // followed by the string resource, and the description below embeds the same number
        // between two resources.
        val heading = "${state.downloadLimitCount} " + stringResource(id = R.string.upgradeForFeature6)

        val content = stringResource(id = R.string.upgradeForFeature7) + " " + state.downloadLimitCount + " " + stringResource(id = R.string.upgradeForFeature8)

        showDialog(
            positiveMethod = ResetSearchAction( onEvent ),
            negativeMethod = ShareWorkoutAction2( onEvent, item, context ),
            heading = heading,
            description = content,
            positiveText = "Download",
            isSingleButton = true,
        )
    }

    AnimatedVisibility(visible = state.isDndPermissionDialogShown) {
        showDialog(
            positiveMethod = BackEventAction(onEvent),
            negativeMethod = EventAction( onEvent ),
            heading = "DND Permission Required",
            description = "We need permission to activate DND mode",
            positiveText = "Allow",
            isSingleButton = true,
        )

    }

    // Shown whenever the network is reported as unavailable, independent of loading or of whether
    // an item is present.
    AnimatedVisibility(visible = !state.isNetworkAvailable) {
        showDialog(
            positiveMethod = NoOpAction2( goToDownloads ),
            negativeMethod = InvokeBelreniaCallback(goToMaintanenceActivity),
            heading = stringResource(id = R.string.download6),
            description = stringResource(id = R.string.download4),
            positiveText = "Okay",
            isSingleButton = true,
            negativeText = "My Downloads"
        )
    }

    val listState = rememberLazyListState()
    // Set only by the nested scroll connection below, and it picks the target color that
    // topBarColor animates toward.
    var isScrolled by remember { mutableStateOf(false) }
    val topBarColor by animateColorAsState(
        if (!isScrolled) Color.Transparent else colorResource(id = R.color.newSeriesBg),
        label = ""
    )
    // Remembered once, yet it reads listState on every pre-scroll, so it always sees the current
    // position. It returns Offset.Zero, so it consumes none of the scroll and only observes it.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // The top bar counts as scrolled past the first item or after 400px of the first item
                if (listState.firstVisibleItemIndex == 0) {
                    // For example, with the first item at an offset of 450px the bar turns solid,
                    // and at 200px it stays transparent.
                    isScrolled = listState.firstVisibleItemScrollOffset > 400
                } else {
                    isScrolled = true
                }
                return Offset.Zero
            }
        }
    }

    // Three cases: when loading has finished and an item is present, the content is shown. When
    // loading has finished with no item, the fallback dialog is shown. Otherwise the loading
    // indicator is shown, including whenever isLoading is true, even if an item is already
    // present.
    val isLoading = state.isLoading
    if (!isLoading && item != null) {

        // BoxWithConstraints supplies the maxWidth used below to fix the width of the measured
        // description.
        BoxWithConstraints {

            val description = item.description
            val textMeasurer = rememberTextMeasurer()
            // This 10sp Lato style is used only for measuring. The measured layout is passed to
            // nestedScrollableCard as statusText, together with the raw description.
            val descriptionStyle = TextStyle(
                color = colorResource(id = R.color.homeContent),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.lato_regular))
            )
            // The description is measured once per description value. A later change in maxWidth
            // alone does not remeasure it. The width is maxWidth minus 40dp in pixels, so a maxWidth
            // of 360dp gives a fixed width of 320dp.
            val density = LocalDensity.current
            val statusText = remember(description) {
                return@remember textMeasurer.measure(
                    text = description,
                    style = descriptionStyle,
                    constraints = Constraints.fixedWidth(with(density) { (maxWidth - 40.dp).roundToPx() })
                )
            }
            // The top bar state is created here and handed to WorkoutDetailsTopBar, so it survives
            // recomposition of this block.
            val topBarState = rememberTopBarState()
            // The nestedScroll modifier on the Scaffold lets the connection above see scrolls from
            // the content. The content receives the same listState, so the positions the
            // connection reads belong to the list being scrolled.
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .nestedScroll(nestedScrollConnection),
                topBar = {
                    WorkoutDetailsTopBar(
                        topBarState = topBarState,
                        backgroundColor = topBarColor,
                        onBack = onBack,
                        workout = workout,
                        context = context,
                        activity = activity,
                        item = item,
                        state = state
                    )
                }
            ) { paddingValues ->
                nestedScrollableCard(
                    paddingValues = paddingValues,
                    listState = listState,
                    imFrom = imFrom,
                    expanded = isExpanded,
                    state = state,
                    statusText = statusText,
                    item = item,
                    onEvent = onEvent,
                    description = description,
                    context = context
                )
            }
        }
    } else if (item == null && !isLoading) {
        // Uses the same texts and button labels as the no-network dialog, but passes plain lambdas
        // that call goToDownloads and goToMaintanenceActivity directly.
        showDialog(
            positiveMethod = { goToDownloads() },
            negativeMethod = { goToMaintanenceActivity() },
            heading = stringResource(id = R.string.download6),
            description = stringResource(id = R.string.download4),
            positiveText = "Okay",
            isSingleButton = true,
            negativeText = "My Downloads"
        )
    } else {
        // LoadingScreen is the import alias of LoadingIndicator and is shown for every case not
        // handled by the two branches above.
        LoadingScreen()
    }


}
