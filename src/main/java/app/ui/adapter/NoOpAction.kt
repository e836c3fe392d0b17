/*
 * A shared callable that does nothing when invoked, for actions without effect.
 */
package app.ui.adapter

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
