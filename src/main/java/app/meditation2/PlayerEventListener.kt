/*
 * Keeps the start screen's loading indicators in step with the ExoPlayer. The progress bar follows
 * loading and buffering, and the full-screen loader is hidden once playback is ready and set to
 * play.
 */
package app.meditation2

import android.view.View
import com.google.android.exoplayer2.Player
import level.game.view.activity.meditation.MeditationStartActivity

class PlayerEventListener(
    private val activity: MeditationStartActivity
) : Player.Listener {
    override fun onIsLoadingChanged(isLoading: Boolean) {
        val activity = activity
        if (isLoading) {
            activity.exoPlayerBinding.progressBar.visibility = View.VISIBLE
        } else {
            activity.exoPlayerBinding.progressBar.visibility = View.GONE
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val activity = activity
        // The loader is only hidden here and never shown again, so it stays gone after the first
        // ready playback.
        if (playbackState == Player.STATE_READY && playWhenReady) {
            activity.layoutLoaderBinding.root.visibility = View.GONE
        }
        // Ready or ended states hide the bar, even if a loading callback showed it just before.
        if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE) {
            activity.exoPlayerBinding.progressBar.visibility = View.VISIBLE
        } else {
            activity.exoPlayerBinding.progressBar.visibility = View.GONE
        }
    }
}
