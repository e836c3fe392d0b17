/*
 * Turns a click into one call of the stored onClick callback.
 */
package gift.history.ui

class ForwardingClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {

        onClick()
    }
}
