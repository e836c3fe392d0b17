/*
 * Callback that is told when an activity opens; the activity may be null.
 */
package app.callback

import level.game.model.ActivityResponseItem

interface ActivityCallback {
    fun onActivityOpened(activity: ActivityResponseItem?)
}
