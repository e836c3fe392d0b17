/*
 * Opens the email or phone sign-in screen with "imFor" set to "imFromobile", then saves that value
 * as the login method.
 */
package onboarding

import app.alerts.openActivity
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import level.game.view.activity.Onboarding.OnbSignInWithEmailPhoneActivity

internal class OpenSignInWithEmailAction(private val activity: OnbLoginOptionsActivity) : () -> Unit {
    override fun invoke() {
        activity.openActivity(OnbSignInWithEmailPhoneActivity::class.java) {
            // Tracking sits inside the bundle block, so it fires only when openActivity runs it.
            activity.trackButtonClick("Login With Phone", "Onboarding", "Login Type")
            putString("imFor", "imFromobile")
        }

        OnbLoginOptionsActivity.saveLoginVia(activity, "imFromobile")
    }
}
