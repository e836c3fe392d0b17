/*
 * Listens to a tap-target tutorial sequence and shows the reminder tutorial after each step.
 * Finishing or cancelling the sequence does nothing.
 */
package app.base

import level.game.view.activity.HomeActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class HomeTutorialListener(private val activity: HomeActivity) : TapTargetSequence.Listener {
    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
        HomeActivity.showReminderTutorial(activity)
    }

    override fun onSequenceFinish() = Unit
    override fun onSequenceCanceled(lastTarget: TapTarget) = Unit
}
