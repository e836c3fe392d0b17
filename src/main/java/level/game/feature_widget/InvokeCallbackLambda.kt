package level.game.feature_widget

import kr.Function0
import xq.Unit

/**
 * Wraps onDispose so it can be passed wherever a plain callback is expected.
 */
class InvokeCallbackLambda(val onDispose: Function0<Unit>) : Function0<Unit> {

    override fun invoke(): Unit {
        this.onDispose.invoke()
        return Unit
    }
}
