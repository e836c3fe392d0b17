/*
 * Wraps a lambda as a Function0 class whose invoke simply calls it.
 */
package workouts

class BackClickAction(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
