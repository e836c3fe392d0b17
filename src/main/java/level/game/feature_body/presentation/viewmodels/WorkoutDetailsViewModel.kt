/*
 * Holds the workout details screen's state and its helpers. The screen state flow is exposed both
 * read-only and writable, the shown workout and an error are kept as Compose state, and a download
 * use case is built from the repository and the downloader. The class declares no methods. Its
 * scope field runs work on the IO dispatcher and is not tied to the view model's lifecycle, so
 * work started there is not cancelled when the view model is cleared.
 */
package level.game.feature_body.presentation.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.widget.WidgetService
import app.widget.WidgetStatusProvider
import app.repository.LevelApi as BodyWorkoutRepo
import app.repository.PlaybackController as DndModeChecker
import app.repository.DurationProvider as WorkoutDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import feature.state.WorkoutDetailsScreenState
import usecase.ApiErrorMapper
import workout.DownloadRepository as DownloadWorkoutUseCase
import workout.WorkoutSource as WorkoutDownloadOptionUseCase
import kotlinx.coroutines.Dispatchers
import level.game.model.ActivityResponseItem

class WorkoutDetailsViewModel(
    val commonRepo: WidgetService,
    val widgetStatusProvider: WidgetStatusProvider,
    val repo: BodyWorkoutRepo,
    val playbackController: DndModeChecker,
    private val downloader: WorkoutDownloader,
    private val workoutDownloadOptionUseCase: WorkoutDownloadOptionUseCase,
) : ViewModel() {

    val errorMapper: ApiErrorMapper = ApiErrorMapper()
    private val _detailsState = MutableStateFlow(WorkoutDetailsScreenState())
    /**
     * The read-only view to collect in the UI. The state getter below returns the same flow for
     * writing.
     */
    val detailsState: StateFlow<WorkoutDetailsScreenState> = _detailsState.asStateFlow()
    /** The writable screen state the intent handler and load coroutines update. */
    val state: MutableStateFlow<WorkoutDetailsScreenState> get() = _detailsState
    /** The workout being shown, set by a passed-in item or by the fetch. */
    val activityDetails: MutableState<ActivityResponseItem?> = mutableStateOf(null)
    private val errorState: MutableState<Exception?> = mutableStateOf(null)
    /**
     * Built once per view model from repo and the private downloader, so other code reaches the
     * downloader only through this use case.
     */
    val downloadWorkoutUseCase: DownloadWorkoutUseCase = DownloadWorkoutUseCase(repo, downloader)
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
}
