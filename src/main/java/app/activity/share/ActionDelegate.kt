package app.activity.share

/**
 * Forwards the call to [onDismiss].
 */
internal class ActionDelegate(
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * Forwards directly to onDismiss, with no extra behavior.
     */
    override fun invoke() {
        onDismiss()
    }
}
