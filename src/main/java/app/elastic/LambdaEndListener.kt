package app.elastic

import kotlin.jvm.internal.FunctionAdapter

/**
 * Turns a no-argument lambda into an OnEndListener that exposes the lambda as a FunctionAdapter.
 */
public class LambdaEndListener(val function: () -> Unit) : OnEndListener, FunctionAdapter {
    override fun onEnd() = function()
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Two wrappers of the same function are equal across classes whenever both are
        // OnEndListener and FunctionAdapter.
        if (other !is OnEndListener || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
