/*
 * Requests the step counter's Google Fit grant under request code 2, then sends OpenAppSettings to
 * its view model, which must already be assigned.
 */
package level.game.feature_body.presentation.activities

import com.google.android.gms.auth.api.signin.GoogleSignIn
import feature.state.PermissionAction

class StepCounterPermissionAction(private val act: StepCounterActivity) : () -> Unit {
    override fun invoke() {
        val account = GoogleSignIn.getAccountForExtension(act, act.fitnessOptions)
        GoogleSignIn.requestPermissions(act, 2, account, act.fitnessOptions)
        act.stepCounterViewModel.onEvent(PermissionAction.OpenAppSettings)
    }
}
