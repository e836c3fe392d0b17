/*
 * Callbacks for the load, refresh, empty, retry and dismiss states, plus one that receives a
 * loaded activity.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface PlaybackListener {
    fun onLoad()
    fun onRefresh()
    fun onEmpty()
    fun onRetry()
    fun onDismiss()
    fun onActivityLoaded(activity: ActivityResponseItem)
}
