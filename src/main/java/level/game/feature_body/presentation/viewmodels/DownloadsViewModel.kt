package level.game.feature_body.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.repository.LevelApi as BodyWorkoutRepo
import kotlinx.coroutines.flow.MutableStateFlow
import feature.state.DownloadsScreenState
import level.game.model.ActivityResponseItem

/**
 * Starts from the default downloads screen state and keeps a separate holder of activities for
 * pending downloads.
 */
class DownloadsViewModel(val repo: BodyWorkoutRepo) : ViewModel() {

    private val _downloadsState = MutableStateFlow(DownloadsScreenState())

    val pendingDownloads = SnapshotStateList<ActivityResponseItem>()

}
