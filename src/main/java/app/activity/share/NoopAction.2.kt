/*
 * Singleton callback with an empty invoke, so calling it has no effect.
 */
package app.activity.share

object NoopAction : () -> Unit {
    override fun invoke() {}
}
