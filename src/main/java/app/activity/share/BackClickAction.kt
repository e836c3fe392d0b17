/*
 * Zero-argument click callback that forwards each call to the wrapped onBack function.
 */
package app.activity.share

class BackClickAction(
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onBack()
}
