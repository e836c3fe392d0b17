/*
 * Wraps a no-argument callback and forwards each call to it unchanged.
 */
package gift.history.ui

class CallbackDelegate(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
