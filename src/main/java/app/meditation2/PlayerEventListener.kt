package app.meditation2

import android.view.View
import com.google.android.exoplayer2.Player
import level.game.view.activity.meditation.MeditationStartActivity

class PlayerEventListener(
    private val activity: MeditationStartActivity
) : com.google.android.exoplayer2.x_2.c_2 {
    override fun B(isLoading: Boolean) {
        val activity = activity
        if (isLoading) {
            activity.getExoPlayerBinding().progressBar.visibility = View.VISIBLE
        } else {
            activity.getExoPlayerBinding().progressBar.visibility = View.GONE
        }
    }

    override fun g0(playbackState: Int, playWhenReady: Boolean) {
        val activity = activity
        if (playbackState == Player.STATE_READY && playWhenReady) {
            activity.layoutLoaderBinding.root.visibility = View.GONE
        }
        if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE) {
            activity.getExoPlayerBinding().progressBar.visibility = View.VISIBLE
        } else {
            activity.getExoPlayerBinding().progressBar.visibility = View.GONE
        }
    }
}
