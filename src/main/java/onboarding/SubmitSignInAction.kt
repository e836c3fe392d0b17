/*
 * No-argument callback that forwards to the sign-in activity's submitSignIn.
 */
package onboarding

import level.game.view.activity.Onboarding.OnbSignInWithEmailPhoneActivity

internal class SubmitSignInAction(private val activity: OnbSignInWithEmailPhoneActivity) : () -> Unit {
    override fun invoke() {
        activity.submitSignIn()
    }
}
