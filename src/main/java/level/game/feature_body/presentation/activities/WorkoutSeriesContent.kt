/*
 * Shows one workout series. A LaunchedEffect starts the load, either from a shared content id or
 * from the passed item's series, and the body then renders whatever the view model's state and the
 * pending episode list hold. Favourite actions from each row are routed back to the view model in
 * its own scope. Tapping a row opens the episode's details and passes on where the user came from.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.activity.share.GoBackBar
import app.workout.details.activityTokenCoroutine
import app.workout.details.activityTokenSyncCoroutine
import app.workout.details.seriesSelectCoroutine
import download.DownloadState
import feature.state.WorkoutSeriesAction
import feature.state.WorkoutSeriesState
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.launch
import level.game.compose_utils.ActivityItemRow
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager

/**
 * The series screen: loads the series of the given item (or of a shared content id), then lists
 * its episodes with their download and favourite controls; tapping one opens its details.
 */
@Composable
fun WorkoutSeriesContent(
    imFrom: String,
    data: ActivityResponseItem?,
    uiState: State<WorkoutSeriesState>,
    viewModel: WorkoutSeriesViewModel,
    pendingDownloads: ArrayList<Any>,
    downloadStates: SnapshotStateMap<Int, DownloadState>,
    bottomSheetNavigator: AppCompatActivity,
    sharableContent: String,
) {
    val context = LocalContext.current
    // Handed to seriesSelectCoroutine; nothing else in this screen reads it.
    val contentIdState = remember { mutableStateOf("") }
    // Reruns when the item or the shared id changes; a non-empty shared id wins over the item.
    LaunchedEffect(data, sharableContent) {
        if (sharableContent != "") {
            // Requires at least one stored login; the !! and the [0] throw otherwise.
            val login = SharePreferenceManager.getInstance(context).userLogin!![0]
            val token = Jwts.builder().claim("auth_token", login.jwt_token).claim("activity_type", 1).claim("activity_id", sharableContent)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray()).compact()
            seriesSelectCoroutine(this, viewModel, token, contentIdState, WorkoutSeriesAction.LoadSharableIdData(context, sharableContent))
        } else if (data != null) {
            // Ids are passed as strings; with neither a shared id nor an item, nothing is loaded.
            viewModel.fetchSeriesData(context, data.series_id.toString(), data.id.toString())
        }
    }
    // Only adding and removing favourites are handled; any other action is ignored.
    val onAction: (WorkoutSeriesAction) -> Unit = { action ->
        viewModel.viewModelScope.launch {
            when (action) {
                is WorkoutSeriesAction.AddToFavorites -> activityTokenSyncCoroutine(this, action, viewModel)
                is WorkoutSeriesAction.RemoveFromFavorites -> activityTokenCoroutine(this, action, viewModel)
                else -> Unit
            }
        }
    }
    // A series loaded from a shared id replaces the passed item for the title.
    val series = uiState.value.shareableContentItem ?: data
    // Read here, where the state change after the load recomposes; the list itself is not observable.
    val episodes = pendingDownloads.filterIsInstance<ActivityResponseItem>()
    Column(modifier = Modifier.fillMaxSize().padding(top = 32.dp)) {
        GoBackBar(onBack = { bottomSheetNavigator.finish() })
        // The title is empty when neither a loaded nor a passed series exists.
        Text(text = series?.name ?: "", style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        // The spinner sits above the list, so episodes already present stay visible while loading.
        if (uiState.value.isLoading) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        LazyColumn {
            items(episodes) { item ->
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp).clickable {
                    val intent = Intent(bottomSheetNavigator, WorkoutDetailActivity::class.java)
                    intent.putExtras(Bundle().apply { putSerializable("ActivityResponseItem", item) })
                    // Passes on the caller's source rather than this screen's, so the details
                    // screen sees the original entry point.
                    intent.putExtra("imFrom", imFrom)
                    bottomSheetNavigator.startActivity(intent)
                }) {
                    Text(text = item.name, style = MaterialTheme.typography.titleMedium)
                    // isFavorite comes from the screen-wide state, so every row shows the same
                    // favourite flag. A download shows as active only when the map holds
                    // IsDownloading for the item's id; an absent entry counts as inactive.
                    ActivityItemRow(
                        isDisplayedInSection = "series",
                        minutes = item.time_in_seconds / 60,
                        xp = item.xp,
                        isFavorite = uiState.value.isWorkoutFavorite,
                        onFavoriteActionAlt = onAction,
                        item = item,
                        isDownloadActive = downloadStates[item.id] == DownloadState.IsDownloading,
                    )
                }
            }
        }
    }
}
