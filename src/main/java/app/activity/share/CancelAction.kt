/*
 * Wraps a callback as a plain function object that runs it on invoke.
 */
package app.activity.share

class CancelAction(
    val function: () -> Unit
) : () -> Unit {
    override fun invoke() {
        function()
    }
}
