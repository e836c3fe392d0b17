/*
 * Shared no-argument callback object whose invoke does nothing.
 */
package level.game.compose_utils

object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
