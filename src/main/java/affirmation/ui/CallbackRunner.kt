/*
 * Wraps a no-argument callback as a function object whose invocation simply runs that callback.
 */
package affirmation.ui

class CallbackRunner(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
