/*
 * Closes the free-trial onboarding activity by calling finish when invoked.
 */
package onboarding

import level.game.view.activity.Onboarding.OnbFreeTrialActivity

class FreeTrialFinishAction(private val activity: OnbFreeTrialActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
