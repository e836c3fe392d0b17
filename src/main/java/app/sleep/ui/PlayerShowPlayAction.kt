/*
 * Sets the shared paused flag before pausing through the service controller, then shows the play
 * button and hides the pause button.
 */
package app.sleep.ui

import android.view.View
import com.google.android.exoplayer2.ui.PlayerControlView
import level.game.R
import level.game.service.AudioPlayerService

class PlayerShowPlayAction(private val playerView: PlayerControlView) : () -> Unit {
    override fun invoke() {
        AudioPlayerService.paused = true

        val playbackController = AudioPlayerService.PlaybackController
        playbackController.pausePlayback()

        playerView.findViewById<View>(R.id.exo_pause).visibility = View.GONE
        playerView.findViewById<View>(R.id.exo_play).visibility = View.VISIBLE
    }
}
