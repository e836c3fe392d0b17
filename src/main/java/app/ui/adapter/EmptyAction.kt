/*
 * Function object whose invoke does nothing, for callers needing a no-op callback.
 */
package app.ui.adapter

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
