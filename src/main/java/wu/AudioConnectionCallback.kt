/*
 * Mirrors a connection flag on the audio player activity by showing its controls when connected
 * and hiding them otherwise.
 */
package wu

import level.game.view.activity.music.AudioPlayerActivity

class AudioConnectionCallback(
    private val activity: AudioPlayerActivity,
) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        val a = activity
        if (isConnected) {
            a.setControlsVisible(true)
        } else {
            a.setControlsVisible(false)
        }
    }
}
