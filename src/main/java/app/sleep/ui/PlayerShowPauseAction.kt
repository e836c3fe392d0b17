/*
 * Resumes playback through the audio service's controller and clears the shared paused flag, then
 * swaps the controls so pause shows and play is hidden.
 */
package app.sleep.ui

import android.view.View
import com.google.android.exoplayer2.ui.PlayerControlView
import level.game.R
import level.game.service.AudioPlayerService

class PlayerShowPauseAction(private val playerView: PlayerControlView) : () -> Unit {
    override fun invoke() {
        val playbackController = AudioPlayerService.PlaybackController
        playbackController.startPlayback() //to resume
        AudioPlayerService.paused = false

        playerView.findViewById<View>(R.id.exo_pause).visibility = View.VISIBLE
        playerView.findViewById<View>(R.id.exo_play).visibility = View.GONE
    }
}
