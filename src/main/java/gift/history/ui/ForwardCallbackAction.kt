/*
 * Forwards each no-argument call straight to the wrapped callback.
 */
package gift.history.ui

class ForwardCallbackAction(
    private val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
