/*
 * Builds a signed token from the first stored login and the given activity id, then starts three
 * coroutine blocks on viewModelScope, each given this view model, so they share its state:
 * uiState, downloadStates and workoutResponse. A companion function checks whether an activity's
 * file is on disk and records the result in downloadStates, which Compose can observe because it
 * is a snapshot map.
 */
package level.game.feature_body.presentation.viewmodels

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DurationProvider
import app.repository.LevelApi
import app.repository.PlaybackController
import app.widget.WidgetService
import app.widget.WidgetStatusProvider
import app.alerts.activityFilePath
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import level.game.model.ActivityResponseItem
import level.game.model.workout.WorkoutResponse
import level.game.session.SharePreferenceManager
import app.workout.details.DelayedStatusObserver
import app.workout.details.SeriesCountObserver
import app.workout.details.SeriesDataFetchCoroutine
import feature.state.WorkoutSeriesState
import usecase.ApiErrorMapper
import workout.DownloadRepository
import download.DownloadState
import workout.WorkoutSource

class WorkoutSeriesViewModel(
    private val commonRepo: WidgetService,
    val networkConnectionManager: WidgetStatusProvider,
    val bodyRepository: LevelApi,
    private val dndModeChecker: PlaybackController,
    downloader: DurationProvider,
    private val workoutDownloadOptionUseCase: WorkoutSource
) : ViewModel() {
    val downloadTracker = ApiErrorMapper()
    val workoutDownloader = DownloadRepository(bodyRepository, downloader)
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others started in this
     * scope, and work here runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val uiState = MutableStateFlow(WorkoutSeriesState())

    /**
     * Read-only view of uiState for observers; writes go through uiState itself.
     */
    val stateHolder = uiState.asStateFlow()

    val pendingDownloads = ArrayList<Any>()
    /**
     * Maps activity id to download state. Because it is a snapshot map, composables that read it
     * recompose when an entry changes.
     */
    val downloadStates = SnapshotStateMap<Int, DownloadState>()
    var workoutResponse: WorkoutResponse? = null

    fun fetchSeriesData(context: Context, startFrombuttonClick: String, activityId: String) {
        // If there is no stored login or its uuid is null, toString turns the null into the text
        // "null", and that text is sent as user_id.
        val clearedText = SharePreferenceManager.getInstance(context).userLogin?.get(0)?.uuid.toString()
        val jwtToken: String = Jwts.builder()
            .claim("auth_token",SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
            .claim("user_id",clearedText)
            .claim("activity_id",activityId)
            .claim("auth_token",SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray()).compact()

        // All three blocks are launched on viewModelScope, so they are cancelled when the view
        // model is cleared. They run concurrently and do not wait for one another.
        viewModelScope.launch(block = SeriesDataFetchCoroutine(this, context, clearedText, startFrombuttonClick, jwtToken))
        viewModelScope.launch(block = SeriesCountObserver(this))
        viewModelScope.launch(block = DelayedStatusObserver(this))
    }


    companion object {

        // Records whether the activity's file is already on disk and returns that result.
        fun updateDownloadStatus(
            model: WorkoutSeriesViewModel,
            activity: ActivityResponseItem,
            context: Context
        ): Boolean {
            val filePath = activityFilePath(context, activity)
            val filePathExits = File(filePath).exists()
            // Example: if the file is present, DownloadFinished is stored under activity.id and
            // true is returned. If it is missing, NotDownloaded is stored and false is returned.
            // Either way any earlier entry for that id is replaced.
            val isActivityFileExist: Boolean = if (filePathExits) {
                model.downloadStates.put(activity.id, DownloadState.DownloadFinished)
                true
            } else {
                model.downloadStates.put(activity.id, DownloadState.NotDownloaded)
                false
            }
            return isActivityFileExist
        }
    }
}
