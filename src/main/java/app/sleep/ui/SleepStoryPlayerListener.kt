/*
 * Shows the screen's loading indicator while the player is loading, idle or buffering, and hides
 * it otherwise.
 */
package app.sleep.ui

import com.google.android.exoplayer2.Player
import level.game.view.activity.sleep.SleepStoryStartActivity

class SleepStoryPlayerListener(private val activity: SleepStoryStartActivity) : Player.Listener {
    /**
     * Both callbacks set the same indicator, so whichever fires last decides its visibility.
     */
    override fun onIsLoadingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            activity.exoPlayerBinding.loadingIndicator.visibility = android.view.View.VISIBLE
        } else {
            activity.exoPlayerBinding.loadingIndicator.visibility = android.view.View.GONE
        }
    }

    override fun onPlayerStateChanged(flag: Boolean, state: Int) {
        when (state) {
            // States 1 and 2 are ExoPlayer's idle and buffering states; ready and ended fall to
            // else and hide the indicator.
            1, 2 -> {
                activity.exoPlayerBinding.loadingIndicator.visibility = android.view.View.VISIBLE
            }
            else -> {
                activity.exoPlayerBinding.loadingIndicator.visibility = android.view.View.GONE
            }
        }
    }
}
