package app.base

import tutorial.TutorialSequence
import tutorial.TutorialTarget

/**
 * A tutorial listener that ignores every event. Use it where a sequence needs a listener but no
 * follow-up.
 */
class NoOpTapTargetListener : TutorialSequence.Listener{
    override fun onTargetClick(lastTarget: TutorialTarget) {}
    override fun onSequenceFinish() {}
    override fun onSequenceCanceled(lastTarget: TutorialTarget) {}
}
