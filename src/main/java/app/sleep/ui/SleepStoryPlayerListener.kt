package app.sleep.ui

import com.google.android.exoplayer2.x_2.c_2
import level.game.view.activity.sleep.SleepStoryStartActivity

class SleepStoryPlayerListener(private val activity: SleepStoryStartActivity) : c_2 {
    override fun B(isPlaying: Boolean) {
        if (isPlaying) {
            // The loading indicator shows while playing and hides otherwise.
            activity.exoPlayerBinding.loadingIndicator.visibility = android.view.View.VISIBLE
        } else {
            activity.exoPlayerBinding.loadingIndicator.visibility = android.view.View.GONE
        }
    }

    override fun g0(state: Int, flag: Boolean) {
        when (state) {
            // States 1 and 2 show the indicator; every other state hides it.
            1, 2 -> {
                activity.exoPlayerBinding.loadingIndicator.visibility = android.view.View.VISIBLE
            }
            else -> {
                activity.exoPlayerBinding.loadingIndicator.visibility = android.view.View.GONE
            }
        }
    }
}
