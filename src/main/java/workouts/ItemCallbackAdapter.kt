/*
 * Wraps a callback taking a workout item in a class of the same function type; invoke passes the
 * item straight through.
 */
package workouts

import level.game.model.ActivityResponseItem

class ItemCallbackAdapter(
    private val callback: (ActivityResponseItem) -> Unit
) : (ActivityResponseItem) -> Unit {
    override fun invoke(item: ActivityResponseItem) = callback(item)
}
