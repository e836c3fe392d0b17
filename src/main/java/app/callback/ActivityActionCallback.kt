/*
 * Callback that receives an activity item, its list position and a task-time string.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface ActivityActionCallback {
    fun onItemAction(item: ActivityResponseItem, position: Int, taskTime: String)
}
