package app.activity.share

/**
 * Invokes the given callback.
 *
 * @property callback The callback to invoke.
 */
internal class InvokeBelreniaCallback(private val callback: () -> Unit) : () -> Unit {
    /**
     * Wraps the callback so it can be passed where a function object is expected.
     */
    override fun invoke(): Unit = callback()
}
