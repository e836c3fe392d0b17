/*
 * Turns taps in the workout details dialogs into WorkoutDetailsIntent events or navigation
 * callbacks, and lays out the top bar and scrolling body of that screen. Each action class is a ()
 * -> Unit that holds the onEvent sink or a navigation lambda and sends its fixed intent when
 * invoked. The download actions also need the activity item and a Context to build the completion
 * and failure toasts. The body is a LazyColumn with a fixed row order: the large thumbnail, then
 * the header block, then one row per playlist.
 */
package app.activity.share

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import feature.state.WorkoutDetailsIntent
import feature.state.WorkoutDetailsScreenState
import level.game.R
import level.game.compose_utils.NetworkImage
import level.game.model.ActivityResponseItem
import level.game.model.workout.WorkoutPlayListDetails

/** Starts the download chosen in the download-limit dialog; toasts report the end. */
class OpenActivityDetailAction(
    private val onEvent: (WorkoutDetailsIntent) -> Unit,
    private val item: ActivityResponseItem?,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // With a null item no intent is sent at all.
        item?.let {
            // The same context builds both toast callbacks. This differs from ShareWorkoutAction2
            // only in the intent, StartDownloadFromLimitDialog instead of
            // StartDownloadButtonClicked.
            onEvent(WorkoutDetailsIntent.StartDownloadFromLimitDialog(it, context, DownloadCompletedToast(context), DownloadFailedToast(context)))
        }
    }
}

/** Closes the download-limit dialog. */
class NavigateAction(private val onEvent: (WorkoutDetailsIntent) -> Unit) : () -> Unit {
    override fun invoke() = onEvent(WorkoutDetailsIntent.CloseDownloadLimitDialog)
}

/** Closes the download-limit-exhausted dialog. */
class ForwardAction(private val onEvent: (WorkoutDetailsIntent) -> Unit) : () -> Unit {
    override fun invoke() = onEvent(WorkoutDetailsIntent.HideDownloadLimitExhaustedDialog)
}

/** Opens the payment page. */
class PaymentPageAction(private val navigateToPaymentPage: () -> Unit) : () -> Unit {
    override fun invoke() = navigateToPaymentPage()
}

/** Starts a download of the workout from the download dialog; toasts report the end. */
class ShareWorkoutAction2(
    private val onEvent: (WorkoutDetailsIntent) -> Unit,
    private val item: ActivityResponseItem?,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        item?.let {
            onEvent(WorkoutDetailsIntent.StartDownloadButtonClicked(it, context, DownloadCompletedToast(context), DownloadFailedToast(context)))
        }
    }
}

/** Allows DND mode: sends the toggle on again once the permission dialog is answered. */
class BackEventAction(private val onEvent: (WorkoutDetailsIntent) -> Unit) : () -> Unit {
    override fun invoke() {
        // The close intent is sent before the toggle. The handler receives DndModeToggled(true)
        // only after the dialog has been asked to close.
        onEvent(WorkoutDetailsIntent.CloseDndPermissionDialog)
        onEvent(WorkoutDetailsIntent.DndModeToggled(true))
    }
}

/** Closes the DND permission dialog. */
class EventAction(private val onEvent: (WorkoutDetailsIntent) -> Unit) : () -> Unit {
    /**
     * Unlike BackEventAction, no DndModeToggled follows, so the toggle is not sent again.
     */
    override fun invoke() = onEvent(WorkoutDetailsIntent.CloseDndPermissionDialog)
}

/** Opens the downloads screen. */
class NoOpAction2(private val goToDownloads: () -> Unit) : () -> Unit {
    override fun invoke() = goToDownloads()
}

/** Thumbnail of one exercise of the playlist. */
@Composable
fun WorkoutThumbnailCard(details: WorkoutPlayListDetails) {
    // The 320 by 180 size (16:9) is handed to NetworkImage, while the modifier makes the image
    // span the full width.
    NetworkImage(url = details.thumbnail_url, modifier = Modifier.fillMaxWidth(), width = 320.dp, height = 180.dp)
}

/** Top bar of the workout details: back button and the share action. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutDetailsTopBar(
    topBarState: TopAppBarState,
    backgroundColor: Color,
    onBack: () -> Unit,
    workout: ActivityResponseItem?,
    context: Context,
    activity: AppCompatActivity,
    item: ActivityResponseItem,
    state: WorkoutDetailsScreenState
) {
    // The title slot is left empty. A new ShareTopAppBarAction is built on each recomposition and
    // invoked inside the actions row. The pinned scroll behaviour reads topBarState.
    TopAppBar(
        title = {},
        navigationIcon = { BackButton(onBack) },
        actions = { with(ShareTopAppBarAction(workout, context, activity, item, state)) { invoke() } },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor),
        scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topBarState)
    )
}

/**
 * Scrolling body of the workout details: the thumbnail, the header block (details, description,
 * DND toggle) and the playlist sections.
 */
@Composable
fun nestedScrollableCard(
    paddingValues: PaddingValues,
    listState: LazyListState,
    imFrom: String,
    expanded: Boolean,
    state: WorkoutDetailsScreenState,
    statusText: TextLayoutResult,
    item: ActivityResponseItem,
    onEvent: (WorkoutDetailsIntent) -> Unit,
    description: String,
    context: Context
) {
    // The scope survives recompositions. It goes to the header row together with listState, so
    // that row can launch suspend calls such as scrolling the list.
    val scope = rememberCoroutineScope()
    // The 40dp bottom padding leaves space under the last playlist row.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.newSeriesBg)),
        state = listState,
        contentPadding = PaddingValues(bottom = 40.dp)
    ) {
        item {
            // The box fixes the thumbnail row at 260dp high. The image fills it and is requested
            // at 360 by 260.
            Box(Modifier.fillMaxWidth().height(260.dp)) {
                NetworkImage(url = item.thumbnail_lg_url, modifier = Modifier.fillMaxSize(), width = 360.dp, height = 260.dp)
            }
        }
        // The header is always the second row, at index 1, between the thumbnail and the
        // playlists.
        item { WorkoutDetailsItem2(item, state, onEvent, imFrom, description, statusText, scope, listState) }
        // A null exercise list gives no playlist rows, and only the thumbnail and header rows
        // remain.
        val playlists = state.listOfExercise.orEmpty()
        // Rows are built by index without keys, so Compose tracks them by position in the list.
        items(playlists.size) { index ->
            Box(Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) { WorkoutPlayList(playlists[index], onEvent, state) }
        }
    }
}
