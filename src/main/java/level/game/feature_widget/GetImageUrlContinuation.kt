/*
 * Holds the paused state of getImageUrl between resumptions: two saved slots, the value it resumed
 * with in result, and the resume point in label. invokeSuspend stores result, sets label's sign
 * bit, and calls getImageUrl again with null arguments and this continuation, so the function must
 * read its state from this object rather than from its parameters.
 */
package level.game.feature_widget

import android.content.Context
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "level.game.feature_widget.StreakWidgetWorkerKt", f = "StreakWidgetWorker.kt", l = [284], m = "getImageUrl")
class GetImageUrlContinuation protected constructor() : ContinuationImpl(null) {
    var savedText: String? = null
    var savedContext: Context? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the call as a resumption of this continuation.
        this.label = this.label or Int.MIN_VALUE
        return StreakWidgetWorkerKt.getImageUrl(null, null, this)
    }
}
