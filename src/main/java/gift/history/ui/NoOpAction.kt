/*
 * No-argument callback that does nothing, used as an empty handler.
 */
package gift.history.ui

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
