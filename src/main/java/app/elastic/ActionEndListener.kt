/*
 * Wraps a no-argument lambda as an OnEndListener and exposes that lambda through FunctionAdapter.
 */
package app.elastic

import kotlin.jvm.internal.FunctionAdapter

public class ActionEndListener(val function: () -> Unit) : OnEndListener, FunctionAdapter {
    override fun onEnd() = function()
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Any end listener that is also a FunctionAdapter counts as equal when it wraps the same
        // function, whatever its class.
        if (other !is OnEndListener || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
