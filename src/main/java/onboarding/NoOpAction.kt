package onboarding

/**
 * Placeholder callback for places that need a function but no action.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
