/*
 * A shared zero-argument callback that performs no action when invoked.
 */
package app.activity.share

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
