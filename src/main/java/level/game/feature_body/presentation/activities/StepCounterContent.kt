/*
 * Renders the step counter screen. It passes the permission and step state snapshots to
 * StepsCounterScreen, together with callbacks built from the activity and its
 * stepCounterViewModel.
 */
package level.game.feature_body.presentation.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.google.android.gms.auth.api.signin.GoogleSignIn
import feature.state.StepCounterPermissionState
import feature.state.StepsCounterState
import app.activity.share.StepsCounterScreen

@Composable
fun StepCounterContent(
    activity: StepCounterActivity,
    activityResultState: Boolean,
    permissionState: State<StepCounterPermissionState>,
    weeklyStepCount: State<StepsCounterState>
) {
    // Arguments are positional, so their order must match the parameters of StepsCounterScreen.
    // Two handlers receive the same view model and two finish actions receive the same activity.
    // The Google account is fetched again on every recomposition from the activity's
    // fitnessOptions.
    StepsCounterScreen(
        permissionState.value,
        StepsCounterEventHandler2(activity.stepCounterViewModel),
        activityResultState,
        FinishStepCounterAction2(activity),
        StepCounterPermissionAction(activity),
        GoogleSignIn.getAccountForExtension(activity, activity.fitnessOptions),
        activity.fitnessOptions,
        weeklyStepCount.value,
        StepsCounterEventHandler(activity.stepCounterViewModel),
        OpenWeeklyDetailsAction(activity, weeklyStepCount),
        FinishStepCounterAction(activity)
    )
}
