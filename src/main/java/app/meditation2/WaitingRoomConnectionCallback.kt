/*
 * Shows the downloads dialog when the connection check reports no connection; a connected result
 * does nothing.
 */
package app.meditation2

import app.alerts.showDownloadsDialog
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class WaitingRoomConnectionCallback(
    private val activity: MeditationWaitingRoomActivity
) : (Boolean) -> Unit {

    override fun invoke(isConnected: Boolean) {
        if (!isConnected) {
            showDownloadsDialog(activity)
        }
    }
}
