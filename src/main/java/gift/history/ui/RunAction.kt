/*
 * Wraps a no-argument action and runs it whenever this is invoked.
 */
package gift.history.ui

internal class RunAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
