/*
 * Success callback for a Void result that does nothing when invoked.
 */
package app.meditation2

object NoOpVoidCallback : (Void?) -> Unit {
    override fun invoke(p0: Void?) {
    }

}
