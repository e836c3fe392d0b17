/*
 * Holds the paused state of updateStreakWidget: three untyped slots, the value it resumed with in
 * result, and the resume point in label. invokeSuspend stores result, sets label's sign bit, and
 * re-enters updateStreakWidget with null and zero arguments plus this continuation, so the
 * function rebuilds its locals from these fields.
 */
package level.game.feature_widget

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "level.game.feature_widget.StreakWidgetWorkerKt", f = "StreakWidgetWorker.kt", l = [251, 256, 259, 269], m = "updateStreakWidget")
class UpdateStreakWidgetContinuation protected constructor() : ContinuationImpl(null) {
    var firstSaved: Any? = null
    var secondSaved: Any? = null
    var thirdSaved: Any? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the call as a resumption of this continuation.
        this.label = this.label or Int.MIN_VALUE
        return StreakWidgetWorkerKt.updateStreakWidget(null, null, 0, null, null, null, null, this)
    }
}
