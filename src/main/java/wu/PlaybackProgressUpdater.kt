/*
 * Checks the shared ExoPlayer each second and, once playback passes the completion threshold,
 * reports the track and sets the home streak flag. If the player is null or any step throws, it
 * calls setupPlayer and does not post itself again. Otherwise it reposts itself on the handler
 * after 1000 ms. isItemChanged keeps the completion work to a single run until that flag is reset.
 */
package wu

import android.os.Handler
import app.callbacks.ActivityApi
import com.google.android.exoplayer2.C
import level.game.view.activity.HomeActivity
import level.game.view.activity.music.AudioPlayerActivity

class PlaybackProgressUpdater(
    val activity: AudioPlayerActivity,
    val handler: Handler
) : Runnable {
    override fun run() {
        val a = activity
        try {
            if (AudioPlayerActivity.exoPlayer == null) {
                a.setupPlayer()
            } else {
                val duration = AudioPlayerActivity.exoPlayer!!.duration
                val currentPosition = AudioPlayerActivity.exoPlayer!!.currentPosition
                // Check if duration and current position are valid
                if (duration != C.TIME_UNSET && currentPosition != C.TIME_UNSET) {
                    // Check if we've reached 70% completion
                    if (!a.isItemChanged && (currentPosition.toFloat() / duration >= 0.7f)) {

                        // 70% of the song is completed
                        if (a.imFrom != "Downloads") {
                            // When imFrom is Downloads, the log and server report are skipped but
                            // the streak flag is still set. For example, 126000 ms into a 180000
                            // ms track gives 0.7 and triggers this block.
                            a.logPlaybackEvent("Finished")
                            ActivityApi().sendCompletedActivity(
                                a,
                                a.userId,
                                0,
                                a.activityId,
                                a.retryLimit,
                                currentPosition
                            )

                        }
                        HomeActivity.isStreakCompletedToday = true
                        // Prevent multiple triggers
                        a.isItemChanged = true
                    }


                }
                handler.postDelayed(this, 1000)
            }
        } catch (e: Exception) {
            a.setupPlayer()
        }
    }
}
