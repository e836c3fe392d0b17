/*
 * Callback for a hold on an activity item, which may be null, at a position.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface ActivityHoldListener {
    fun onActivityHold(item: ActivityResponseItem?, position: Int)
}
