/*
 * No-argument callback that closes the promise-trial screen by finishing it.
 */
package onboarding

import level.game.view.activity.Onboarding.OnbPromiseTrialActivity

class PromiseTrialFinishAction(
    private val activity: OnbPromiseTrialActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
