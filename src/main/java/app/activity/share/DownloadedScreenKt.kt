/*
 * Renders the downloads screen: a full-screen progress view while a deletion runs, otherwise a
 * scaffold with a back button and a delete action in the top bar, above either an empty
 * placeholder or a lazy list of downloaded activities. Data arrives through DownloadsScreenState
 * and the activitiesToDelete list. User actions leave through onEvent as DeleteListAction values
 * and through the two navigation callbacks. One remembered Boolean state controls the delete
 * confirmation dialog and is shared with the dialog's button handlers and the bottom delete bar.
 */
package app.activity.share

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.TextStyles
import level.game.compose_utils.showDialog
import level.game.compose_utils.Colors
import feature.state.DeleteListAction
import feature.state.DownloadsScreenState
import level.game.R
import androidx.compose.ui.res.dimensionResource as dimensionToDp
import level.game.compose_utils.scaledFontSize as scaledTextSize
import level.game.model.ActivityResponseItem

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadedScreen(
    activitiesToDelete: List<ActivityResponseItem>,
    state: DownloadsScreenState,
    loadDownloadedContent: (Context) -> Unit,
    onEvent: (DeleteListAction) -> Unit,
    onClickToNaivgate: (String) -> Unit,
    onClickToNavigateSeries: (ActivityResponseItem) -> Unit,
    onBack: () -> Unit
) {
    // Read once here so the same Context reaches both the content loader and the positive dialog
    // handler.
    val context = LocalContext.current
    // Handle dialog visibility
    val showDialogState = remember { mutableStateOf(false) }
    // The dialog is composed only while showDialogState is true. The same MutableState goes to
    // both button handlers and to the bottom delete bar, so each of them holds the value that
    // opens or closes it.
    AnimatedVisibility(
        visible = showDialogState.value
    ) {
            // DismissAndNavigate receives onEvent, the context and the state, while DismissHandler
            // receives only onEvent and the state.
            showDialog(
                positiveMethod = DismissAndNavigate(onEvent, context, showDialogState),
                negativeMethod = DismissHandler(onEvent, showDialogState),
                heading = stringResource(R.string.deleteDialog1),
                description = stringResource(R.string.deleteDialog2),
                positiveText = "Delete", isSingleButton = false, negativeText = "Cancel",
            )

    }


    // Load downloaded content when this composable is first composed
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs when the screen first enters composition, not on later
        // recompositions.
        loadDownloadedContent(context)
    }

    val isInDeleteModeState =state.isInDeleteState

    // Keyed on the flag, remember creates a fresh MutableState whenever isInDeleteState changes,
    // so this copy starts from the current flag value and drives the bottom bar's visibility.
    val isInDeleteModeState2 = remember(isInDeleteModeState) { mutableStateOf(isInDeleteModeState) }
    // Only a true isDeleting replaces the whole screen with the progress view; any other value
    // shows the scaffold.
    if(state.isDeleting == true){

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Colors.background),
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier
                .align(Alignment.Center)
                .background(Colors.background),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            )
            {
                CircularProgressIndicator(modifier = Modifier.size(90.dp))
                // The dimension's dp number is reused as sp, so a dimension resolving to 13 dp
                // gives 13 sp text.
                Text(
                    text = "Deleting selected workouts...",
                    color = Colors.text,
                    fontSize = dimensionToDp(R.dimen._13sdp).value.sp,
                )

            }
        }

    }else{


        Scaffold(
            topBar = {
                TopAppBar(
                    title = myDownloadsTitle,
                    modifier = Modifier.padding(start = 13.dp, end = 20.dp),
                    navigationIcon = {
                        BackIconButton(onBack, 0)()

                    },
                    actions = {
                        TopBarDeleteAction(
                            state = state,
                            onDelete = onEvent
                        )(this, null, 0)
                    }

                )
            },

            ) { padding ->

            val downloadedWorkoutsList = state.downloadedWorkouts
            // A null list and an empty list both show the placeholder.
            if (downloadedWorkoutsList.isNullOrEmpty()) {
                // This branch applies the full scaffold padding, unlike the list branch below.
                Box(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painterResource(R.drawable.no_download),
                            "heart_image",
                            modifier = Modifier.size(dimensionToDp(R.dimen._175sdp))
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        // Limiting the text to 60% of the width and centring it makes it wrap into
                        // a narrow block under the image.
                        Text(stringResource(R.string.your_downloaded_content_will_appear_here),
                            color = colorResource(id = R.color.homeContent),
                            fontSize = scaledTextSize(TextStyles.textStyles.titleSmall.fontSize),
                            style = TextStyles.textStyles.titleSmall,
                            modifier = Modifier
                                .fillMaxWidth(0.6f),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            } else {

                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                )
                {   // Content when data is available
                    // Only the scaffold's top inset is applied, plus 15 dp: a 64 dp top bar, for
                    // example, starts the list at 79 dp. Horizontal spacing comes from
                    // contentPadding.
                    LazyColumn(
                        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 2.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        modifier = Modifier.padding(top = padding.calculateTopPadding() + 15.dp),
                    ) {
                        // Rows receive onEvent for item clicks, onClickToNaivgate for title clicks
                        // and onClickToNavigateSeries for activity clicks.
                        WorkoutLazyListContent(
                            state = state,
                            activities = activitiesToDelete,
                            onItemClick = onEvent,
                            onTitleClick = onClickToNaivgate, // Pass title click handler
                            onActivityClick = onClickToNavigateSeries, changedFlags = 0
                        ).invoke(this)
                    }

                    // Declared after the list inside the same Box, the delete bar is drawn over
                    // the bottom of the list and shows only while delete mode is on.
                    AnimatedVisibility(modifier = Modifier.align(Alignment.BottomCenter),visible = isInDeleteModeState2.value) {

                        DeleteSelectedLambda(
                            activities = activitiesToDelete,
                            selectionState = showDialogState
                        )(this)
                    }



                }

            }
        }
    }

}

/**
 * Forwards every argument unchanged to WorkoutItemContent2, passing onItemClicked as its
 * onItemClick.
 */
@Composable
fun ActivityItemRow(
    isInDeletedMode: Boolean,
    isSelected: Boolean,
    activityItem: ActivityResponseItem,
    onItemLongClick: (ActivityResponseItem) -> Unit,
    onItemClicked: (ActivityResponseItem) -> Unit,
    onSelectedChange: (Boolean) -> Unit
) {
    BoxWithConstraints(
        ) {
        WorkoutItemContent2(
            isInDeletedMode = isInDeletedMode,
            activityItem = activityItem,
            onItemLongClick = onItemLongClick,
            onItemClick = onItemClicked,
            isSelected = isSelected,
            onSelectedChange = onSelectedChange
        )
    }


}
