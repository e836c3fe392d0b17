/*
 * Tap-target sequence listener that ignores every callback, for sequences needing no follow-up on
 * step, finish or cancel.
 */
package app.base

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class NoOpTapTargetListener : TapTargetSequence.Listener{
    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
    override fun onSequenceFinish() {}
    override fun onSequenceCanceled(lastTarget: TapTarget) {}
}
