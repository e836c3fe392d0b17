/*
 * Opens a workout series screen. It reads the source screen, an optional shared id and a
 * serialized ActivityResponseItem from the intent, and logs a page visit tagged with that source.
 * It then composes WorkoutSeriesContent with the Hilt view model, its state and its download
 * collections.
 */
package level.game.feature_body.presentation.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseWorkoutSeriesDetailActivity
import kotlinx.coroutines.launch
import level.game.compose_utils.trackPageVisit
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel
import level.game.model.ActivityResponseItem

class WorkoutSeriesDetailActivity : BaseWorkoutSeriesDetailActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val imFrom = intent.getStringExtra("imFrom") ?: ""
        val sharableContent = intent.getStringExtra("sharableContent") ?: ""
        // The extras bundle itself must exist, since a missing bundle throws here, but the item
        // may be absent because the cast is to a nullable type.
        val activityResponseItem =
            intent.extras!!.getSerializable("ActivityResponseItem") as ActivityResponseItem?

        lifecycleScope.launch {
            trackPageVisit("Workout Series Details", imFrom)
        }
        setContent {
            val bottomSheetNavigator = LocalContext.current as AppCompatActivity
            val viewModel = hiltViewModel<WorkoutSeriesViewModel>()
            // The State holder, not its value, is passed down, so the content reads the current
            // value where it needs it.
            val uiState = viewModel.stateHolder.collectAsStateWithLifecycle()
            // Both download collections are handed over as the view model holds them, without
            // being collected here.
            val pendingDownloads = viewModel.pendingDownloads
            val downloadStates = viewModel.downloadStates

            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                WorkoutSeriesContent(
                    imFrom = imFrom,
                    data = activityResponseItem,
                    uiState = uiState,
                    viewModel = viewModel,
                    pendingDownloads = pendingDownloads,
                    downloadStates = downloadStates,
                    bottomSheetNavigator = bottomSheetNavigator,
                    sharableContent = sharableContent
                )
            }
        }
    }
}
