/*
 * Callback that is told an activity, possibly null, changed at a position.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface ActivityUpdateListener {
    fun onActivityUpdated(activity: ActivityResponseItem?, pos: Int)
}
