/*
 * Shared no-argument callback that does nothing, for callers that require an action.
 */
package app.base

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
