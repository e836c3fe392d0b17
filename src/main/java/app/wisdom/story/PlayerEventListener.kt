/*
 * Reflects player events on the player screen. The small progress bar shows while loading,
 * buffering or idle and hides otherwise. The loader layout is hidden once the player is ready with
 * play requested, and nothing here shows it again.
 */
package app.wisdom.story

import android.view.View
import com.google.android.exoplayer2.Player
import level.game.view.activity.wisdomStory.WisdomStoryPlayerActivity

class PlayerEventListener(
    val activity: WisdomStoryPlayerActivity
) : Player.Listener {
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            activity.exoPlayerBinding.progressBar.visibility = View.VISIBLE
        } else {
            activity.exoPlayerBinding.progressBar.visibility = View.GONE
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY && playWhenReady) {
            activity.layoutLoaderBinding.root.visibility = View.GONE
        }
        // Both callbacks set the same progress bar, so whichever callback fires last decides
        // whether it is visible.
        when (playbackState) {
            Player.STATE_BUFFERING, Player.STATE_IDLE -> activity.exoPlayerBinding.progressBar.visibility =
                View.VISIBLE
            else -> activity.exoPlayerBinding.progressBar.visibility =
                View.GONE
        }
    }
}
