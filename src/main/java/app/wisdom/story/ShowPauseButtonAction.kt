/*
 * Resumes playback through the audio service, clears its paused flag, then shows the pause button
 * and hides the play button.
 */
package app.wisdom.story

import android.view.View
import level.game.R
import level.game.service.AudioPlayerService

class ShowPauseButtonAction(val view: View) : () -> Unit {
    override fun invoke() {
        AudioPlayerService.playbackController.startPlayback()
        AudioPlayerService.paused = false
        view.findViewById<View>(R.id.exo_pause).visibility = View.VISIBLE
        view.findViewById<View>(R.id.exo_play).visibility = View.GONE
    }
}
