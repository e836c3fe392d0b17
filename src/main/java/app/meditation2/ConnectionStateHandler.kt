/*
 * Forwards a connectivity flag to the start screen, resuming playback with true when connected and
 * false when not.
 */
package app.meditation2

import level.game.view.activity.meditation.MeditationStartActivity

class ConnectionStateHandler(
    private val activity: MeditationStartActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isConnected: Boolean) {
        val activity = activity
        if (isConnected) {
            activity.resumePlayback(true)
        } else {
            activity.resumePlayback(false)
        }
    }
}
