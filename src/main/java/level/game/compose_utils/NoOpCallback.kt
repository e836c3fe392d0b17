/*
 * Singleton no-argument function whose invoke has an empty body.
 */
package level.game.compose_utils

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }

}
