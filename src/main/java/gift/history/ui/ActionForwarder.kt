/*
 * Wraps a no-argument callback; each call runs the stored action once.
 */
package gift.history.ui

internal class ActionForwarder(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
