/*
 * Shows the step counter screen and gets the two layers of access it needs. The first is Android
 * runtime permissions: fine location, plus activity recognition on Android 10 and later. The
 * second is Google Fit read access for steps, calories and distance. Runtime permissions are
 * checked on each composition, and only once they are held is the Fit grant checked and, if
 * absent, requested with request code 2. A successful result for that code comes back through
 * onActivityResult, which stores a flag in shared preferences and tells the view model. The view
 * model is created inside setContent, so onActivityResult and StepCounterPermissionAction rely on
 * the first composition having run.
 */
package level.game.feature_body.presentation.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.compose.foundation.layout.systemBarsPadding
import base.BaseStepCounterActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import feature.state.PermissionAction
import kotlinx.coroutines.launch
import level.game.compose_utils.trackPageVisit
import level.game.feature_body.presentation.viewmodels.StepsCounterViewModel
import level.game.session.SharePreferenceManager

class StepCounterActivity : BaseStepCounterActivity() {

    /**
     * Assigned on the first composition in setContent; reading it earlier, for example from
     * onActivityResult or StepCounterPermissionAction before content is set, throws because the
     * property is lateinit.
     */
    lateinit var stepCounterViewModel: StepsCounterViewModel

    /**
     * Asks for read-only access to raw and aggregate step, calorie and distance data; the same
     * object is used both to check and to request the Fit grant, here and in
     * StepCounterPermissionAction.
     */
    val fitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            trackPageVisit("Steps Counter Screen", "BODY")
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val sharedPreferenceManager = SharePreferenceManager.getInstance(this)
        // Read once per onCreate, so the flag written in onActivityResult only changes
        // permissionsDenied after the activity is created again.
        val hasRequestedBefore = sharedPreferenceManager.getBooleanValue("permission_requested_once")

        setContent {
            stepCounterViewModel = hiltViewModel()
            val stepCount = stepCounterViewModel.stepsState.collectAsStateWithLifecycle()
            val appResponse = stepCounterViewModel.permissionState.collectAsStateWithLifecycle()

            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }

            // True only when permissions are missing, a request was made before and the system
            // says a rationale should be shown for fine location; with permissions missing and the
            // flag false the result is false without asking the system.
            val permissionsDenied = if (!hasPermission && hasRequestedBefore) {
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                false
            }

            // Google Fit access is requested only once the runtime permissions are held; this runs
            // when those conditions change, so the request is not launched on every recomposition.
            LaunchedEffect(permissionsDenied, hasPermission) {
                if (!permissionsDenied && hasPermission) {
                    val account = GoogleSignIn.getAccountForExtension(this@StepCounterActivity, fitnessOptions)
                    if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                        GoogleSignIn.requestPermissions(
                            this@StepCounterActivity,
                            2,
                            GoogleSignIn.getAccountForExtension(this@StepCounterActivity, fitnessOptions),
                            fitnessOptions
                        )
                    }
                }
            }

            Surface(
                modifier = Modifier.fillMaxSize().systemBarsPadding(),
                color = MaterialTheme.colorScheme.background
            ) {
                StepCounterContent(
                    activity = this,
                    activityResultState = permissionsDenied,
                    permissionState = stepCount,
                    weeklyStepCount = appResponse,
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the Google Fit permission request
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            2 -> {
                SharePreferenceManager.instance!!.putBooleanValue("permission_requested_once", value = true)
                stepCounterViewModel.onEvent(PermissionAction.OnPermissionGranted(true))
            }
        }
    }
}
