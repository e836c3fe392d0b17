/*
 * Adapts a lambda into a LiveData Observer that also exposes the lambda as its function delegate.
 */
package level.game.view.activity.meditation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverWrapper(
    private val function: (t: Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equal only to another Observer that is also a FunctionAdapter around the same function,
     * which keeps equality in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        val p = other as? Observer<*>
        val f = other as? FunctionAdapter
        if (p != null && f != null) {
            return function == f.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
