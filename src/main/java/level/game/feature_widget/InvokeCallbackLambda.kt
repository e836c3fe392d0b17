/*
 * Wraps onDispose so that calling this object runs it once and returns Unit.
 */
package level.game.feature_widget

import kotlin.jvm.functions.Function0
import kotlin.Unit

class InvokeCallbackLambda(val onDispose: Function0<Unit>) : Function0<Unit> {

    override fun invoke(): Unit {
        this.onDispose.invoke()
        return Unit
    }
}
