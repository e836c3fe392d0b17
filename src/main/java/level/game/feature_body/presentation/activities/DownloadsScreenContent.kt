/*
 * Builds the downloads screen. It gets a Hilt-scoped DownloadsViewModel, collects its
 * downloadsState flow and hands that state, the pending downloads and function objects wrapping
 * the view model and activity to DownloadedScreen.
 */
package level.game.feature_body.presentation.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import level.game.feature_body.presentation.viewmodels.DownloadsViewModel
import app.activity.share.DownloadedScreen

@Composable
fun DownloadsScreenContent(activity: DownloadsActivity) {
    val viewModel: DownloadsViewModel = hiltViewModel()
    val downloadsState = viewModel.downloadsState.collectAsState()
    val pendingDownloads = viewModel.pendingDownloads

    // The three activity-bound callbacks are remembered with the activity as key, so
    // recompositions reuse the same instances. The two view-model wrappers are built again on each
    // recomposition.
    DownloadedScreen(
        pendingDownloads,
        downloadsState.value,
        LoadDownloadedContentRef(viewModel),
        DownloadEventHandler(viewModel),
        remember(activity) { OpenDownloadedWorkoutAction(activity) },
        remember(activity) { OpenWorkoutDetailAction(activity) },
        remember(activity) { FinishDownloadsAction(activity) }
    )
}
