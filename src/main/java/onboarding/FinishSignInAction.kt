/*
 * No-argument callback that closes the email or phone sign-in activity.
 */
package onboarding

import level.game.view.activity.Onboarding.OnbSignInWithEmailPhoneActivity

internal class FinishSignInAction(private val activity: OnbSignInWithEmailPhoneActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
