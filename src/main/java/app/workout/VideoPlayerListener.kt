/*
 * Drives the video screen's views from ExoPlayer events. Each state change first hides the video
 * container and shows the spinner, and then the matching branch restores what fits that state.
 * Buffering shows the loader progress bar. Ready shows the video: while playing, it starts the
 * activity's progressRunnable on its handler, and while paused, it stops that runnable and may
 * refresh the progress texts. Ended hands over to onPlaybackEnded and locks the screen to
 * portrait. Player errors only stop the player.
 */
package app.workout

import android.content.pm.ActivityInfo
import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import level.game.view.activity.workout.WorkoutVideoActivity

class VideoPlayerListener(
    val activity: WorkoutVideoActivity
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        activity.player.stop()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // This reset comes first, so any state not matched below, such as idle, leaves the video
        // hidden behind the spinner.
        activity.videoBinding.videoContainer.visibility = View.GONE
        activity.videoBinding.loadingSpinner.visibility = View.VISIBLE

        when (playbackState) {
            Player.STATE_BUFFERING -> {
                activity.layoutLoaderBinding.progressBar.visibility = View.VISIBLE
                activity.videoBinding.loadingSpinner.visibility = View.GONE
            }

            Player.STATE_READY -> {
                activity.videoBinding.videoContainer.visibility = View.VISIBLE
                activity.videoBinding.loadingSpinner.visibility = View.GONE
                val runnable = activity.progressRunnable
                val handler = activity.handler
                if (playWhenReady) {

                    activity.playerView.hideController()
                    activity.detailScreenBinding.leftLayout.visibility = View.GONE
                    activity.layoutLoaderBinding.root.visibility = View.GONE
                    activity.isPrepared = true
                    // Starts progress polling one second after playback begins; the paused branch
                    // removes it again.
                    handler.postDelayed(runnable, 1000)

                } else {
                    // skipNextUpdate suppresses exactly one paused-state refresh and is cleared
                    // here.
                    if (activity.skipNextUpdate) {
                        activity.skipNextUpdate = false
                    } else {
                        if (activity.showProgress) {
                            activity.playerView.hideController()
                            activity.detailScreenBinding.subtitleView.text = activity.subtitleText
                            val duration = activity.player.duration
                            val position = activity.player.currentPosition
                            // Example: position 30,000 ms of 120,000 ms gives percent 25; with
                            // durationSeconds 60, elapsedSeconds is 15, so the footer shows 45 and
                            // the title 15. Integer division truncates percent.
                            val percent = position * 100 / duration
                            val elapsedSeconds = ((percent / 100.0) * activity.durationSeconds).toInt()
                            activity.detailScreenBinding.progressView.progress = percent.toInt()
                            activity.detailScreenBinding.footerView.text =
                                (activity.durationSeconds - elapsedSeconds).toString()
                            activity.detailScreenBinding.titleView.text = elapsedSeconds.toString()
                        }
                    }
                    handler.removeCallbacks(runnable)
                }
            }

            Player.STATE_ENDED -> {
                activity.onPlaybackEnded()
                activity.playbackState = "end"
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
}
