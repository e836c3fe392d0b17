/*
 * Drives the home screen's tap-target tutorial. When the step with id 1 completes, it builds and
 * starts a second sequence pointing at the toolbar's progress layout and streak card, reported to
 * HomeTutorialListener. When the step with id 2 completes, it shows the reminder tutorial.
 * Finishing or cancelling a sequence does nothing here.
 */
package app.base

import android.graphics.Typeface
import level.game.R
import level.game.view.activity.HomeActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class HomeTapTargetListener(private val activity: HomeActivity) : TapTargetSequence.Listener{
    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
        // Steps are matched by the ids set on each TapTarget; any other id is ignored.
        when(lastTarget.id()){
            1->{
                val progressLevelLayout: android.view.View = activity.toolbarBinding.progressLevelLayout
                val streakCard: android.view.View = activity.toolbarBinding.currentStreakCard
                // A fresh sequence is built each time id 1 completes, so repeating that step
                // starts the follow-up again.
                val sequence = TapTargetSequence(activity)
                val step1= TapTarget.forView(progressLevelLayout, "XP points ", "Points earned by doing activities")
                val step2 = TapTarget.forView(streakCard, "Reminder", "Set a reminder for your daily activity, so you don't miss your streak!")
                // Ids 2 and 3 identify these steps to HomeTutorialListener, which the new sequence
                // reports to instead of this listener.
                step1.id(2)
                // Colors are passed as resource ids, and both steps receive identical styling.
                step1.outerCircleColor(R.color.home_icon_selected)
                step1.outerCircleAlpha(0.96f)
                step1.targetCircleColor(R.color.progress_color)
                step1.titleTextSize(25)
                step1.titleTextColor(R.color.white)
                step1.descriptionTextSize(15)
                step1.descriptionTextColor(R.color.white)
                step1.textTypeface(Typeface.SERIF)
                step1.dimColor(R.color.black)
                step1.cancelable(true)
                step1.tintTarget(true)
                step1.transparentTarget(true)
                step1.drawShadow(true)
                step1.targetRadius(30)
                step2.id(3)
                step2.outerCircleColor(R.color.home_icon_selected)
                step2.outerCircleAlpha(0.96f)
                step2.targetCircleColor(R.color.progress_color)
                step2.titleTextSize(25)
                step2.titleTextColor(R.color.white)
                step2.descriptionTextSize(15)
                step2.descriptionTextColor(R.color.white)
                step2.textTypeface(Typeface.SERIF)
                step2.dimColor(R.color.black)
                step2.cancelable(true)
                step2.tintTarget(true)
                step2.transparentTarget(true)
                step2.drawShadow(true)
                step2.targetRadius(30)
                // Targets are shown in the order given: progress layout first, then streak card.
                sequence.targets(step1, step2)
                sequence.listener(HomeTutorialListener(activity))
                sequence.start()
            }
            2-> {
                HomeActivity.showReminderTutorial(activity)
            }
        }
    }

    override fun onSequenceFinish() {}
    override fun onSequenceCanceled(lastTarget: TapTarget) {}
}
