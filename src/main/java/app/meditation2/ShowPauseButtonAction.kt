/*
 * Marks the audio service as playing, then swaps the player controls to show the pause button and
 * hide the play button.
 */
package app.meditation2

import android.view.View
import level.game.R
import level.game.service.AudioPlayerService

class ShowPauseButtonAction(
    private val playerView: com.google.android.exoplayer2.ui.PlayerControlView
) : Function0<Unit> {
    override fun invoke() {
        // The start call runs before paused is cleared.
        AudioPlayerService.setStartPlayer()
        AudioPlayerService.paused = false
        playerView.findViewById<View>(R.id.exo_pause).visibility = View.VISIBLE
        playerView.findViewById<View>(R.id.exo_play).visibility = View.GONE
    }
}
