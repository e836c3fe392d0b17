/*
 * Wraps a click lambda in a function object that forwards each call.
 */
package app.ui

class OnClickAction(private val onClick: () -> Unit,) : () -> Unit{
    override fun invoke() {
        onClick()
    }
}
