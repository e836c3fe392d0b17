/*
 * Sets the audio service's paused flag before pausing playback, then shows the play button and
 * hides the pause button.
 */
package app.wisdom.story

import android.view.View
import level.game.R
import level.game.service.AudioPlayerService

class ShowPlayButtonAction(val view: View) : () -> Unit {
    override fun invoke() {
        AudioPlayerService.paused = true
        AudioPlayerService.playbackController.pausePlayback()
        view.findViewById<View>(R.id.exo_pause).visibility = View.GONE
        view.findViewById<View>(R.id.exo_play).visibility = View.VISIBLE
    }
}
