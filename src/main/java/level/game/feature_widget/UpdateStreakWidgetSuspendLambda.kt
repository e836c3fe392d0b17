/*
 * A two-argument suspending function that ignores the StreakData it is given and returns the
 * captured state. Any caller that applies it as a transform therefore replaces the old value with
 * state. invoke builds a fresh instance through create and runs its body at once; the body returns
 * state directly.
 */
package level.game.feature_widget

import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import widget.streak.StreakData
import kotlin.jvm.functions.Function2
import kotlin.Unit

@DebugMetadata(c = "level.game.feature_widget.StreakWidgetWorkerKt\$updateStreakWidget\$2\$1", f = "StreakWidgetWorker.kt", l = [], m = "invokeSuspend")
class UpdateStreakWidgetSuspendLambda(
    val state: StreakData,
    completion: Continuation<in UpdateStreakWidgetSuspendLambda>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<StreakData, Continuation<Unit>, Any?> {

    /**
     * Each call makes a new instance carrying the same state and the new completion; value is
     * dropped.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UpdateStreakWidgetSuspendLambda(this.state, completion as Continuation<in UpdateStreakWidgetSuspendLambda>) as Continuation<Unit>
    }

    override fun invoke(value: StreakData, completion: Continuation<Unit>): Any? {
        return (create(value, completion) as UpdateStreakWidgetSuspendLambda).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        // Rethrows if result holds a failure; invoke passes Unit, which does not.
        ResultKt.throwOnFailure(result)
        return this.state
    }
}
