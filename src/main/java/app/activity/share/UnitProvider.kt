/*
 * Singleton () -> Unit that does nothing, for callbacks that need no action.
 */
package app.activity.share

object UnitProvider : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
