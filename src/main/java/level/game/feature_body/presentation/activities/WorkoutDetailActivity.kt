/*
 * Opens a workout's detail screen from intent extras and wires its callbacks to this activity. An
 * id is chosen first. Then the Hilt view model's details state and loaded activity details are
 * passed to WorkoutDetailsScreen, together with that id, the lock flag and the source. The
 * payment, close, downloads and maintenance actions are small objects holding this activity.
 */
package level.game.feature_body.presentation.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.activity.share.WorkoutDetailsScreen
import base.BaseWorkoutDetailActivity
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel
import level.game.model.ActivityResponseItem

class WorkoutDetailActivity : BaseWorkoutDetailActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityId = intent.getStringExtra("activityId") ?: ""
        val imFrom = intent?.getStringExtra("imFrom").toString()
        val isLocked = intent.getBooleanExtra("isLocked", false)
        val sharableContent = intent.getStringExtra("sharableContent") ?: ""
        var activityResponseItem: ActivityResponseItem? = null
        var dfid = ""
        // A non-empty sharableContent wins over activityId: activityId "a1" with sharableContent
        // "" gives "a1", while sharableContent "s9" gives "s9" whatever activityId holds.
        if (sharableContent == "") {
            dfid = activityId

        } else {
            dfid = sharableContent
        }

        // Only when both ids are empty is the serialized item read, and the non-null cast then
        // requires the intent to carry ActivityResponseItem.
        if (dfid == "") {
            val extras = intent.extras
            var newActivityResponseItem = extras?.getSerializable("ActivityResponseItem")
            activityResponseItem = newActivityResponseItem as ActivityResponseItem
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            // The composition's context is cast to AppCompatActivity and passed on both as the
            // screen's activity and to the maintenance action.
            val bottomSheetNavigator = LocalContext.current as AppCompatActivity

            val viewModel = hiltViewModel<WorkoutDetailsViewModel>()

            val uiState by viewModel.detailsState.collectAsStateWithLifecycle()
            val details = viewModel.activityDetails.value as ActivityResponseItem?

            WorkoutDetailsScreen(
                isLocked,
                dfid,
                activityResponseItem,
                uiState,
                details,
                onEvent = WorkoutDetailsEventHandler(viewModel),
                navigateToPaymentPage = remember(this) { WorkoutDetailPaymentAction(this) },
                activity = bottomSheetNavigator,
                onBack = remember(this) { WorkoutDetailCloseAction(this) },
                imFrom = imFrom,
                goToMaintanenceActivity = WorkoutDetailMaintenanceAction(this, bottomSheetNavigator),
                goToDownloads = remember(this) { WorkoutDetailDownloadsAction(this) }
            )
        }
    }
}
