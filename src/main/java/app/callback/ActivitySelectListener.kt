/*
 * Callback for opening an activity's detail, where the item may be null, or for deleting one.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface ActivitySelectListener {
    fun onDetailClick(item: ActivityResponseItem?)
    fun onActivityDelete(item: ActivityResponseItem)
}
