/*
 * A private callable that just runs the callback it wraps.
 */
package app.activity.share

private class InvokeThirdCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke(): Unit = callback()
}
