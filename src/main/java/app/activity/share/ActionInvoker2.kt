package app.activity.share

/**
 * Forwards the call to [action].
 */
internal class ActionInvoker2(
    private val action: () -> Unit
) : () -> Unit {
    /**
     * Calls action once per invocation and adds nothing to it.
     */
    override fun invoke() {
        action()
    }
}
