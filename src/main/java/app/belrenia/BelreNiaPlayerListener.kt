/*
 * Reacts to player state on the start screen. When playback is ready and set to play, it hides the
 * loaders, marks the player prepared, schedules position tracking and shows the total duration.
 * When playback ends, it reports time spent, opens the XP screen with the session's values and
 * marks the finish as reported. Any playback error stops the player.
 */
package app.belrenia

import android.view.View
import app.alerts.ensureAppInitialized
import app.alerts.formatDuration
import app.alerts.startActivityWithExtras
import app.callbacks.ActivityApi
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import level.game.view.activity.GainXpActivity
import level.game.view.activity.belreNia.BelreNiaStartActivity

class BelreNiaPlayerListener(
    private val activity: BelreNiaStartActivity
) : Player.Listener{
    /**
     * Only the ready and ended states are handled; all other states are ignored.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val act = activity
        when (playbackState) {
            Player.STATE_READY -> {
                // Ready but paused changes nothing, so the loaders stay visible until play is
                // requested.
                if (playWhenReady) {
                    //Hide Progress
                    act.belreNiaStartBinding.progressView.visibility = View.GONE
                    act.belreNiaStartBinding.layoutLoader.root.visibility = View.GONE
                    act.playerPrepared = true
                    // Start tracking position
                    act.handler.postDelayed(act.totalAndCurrentTime, 1000)
                    act.belreNiaStartBinding.txtExoDuration.text = formatDuration(act.player.duration)


                }
            }

            Player.STATE_ENDED -> {
                // Runs before sendTimeSpent, which reads progressPercent and completed from the
                // activity.
                act.updateProgress()
                ActivityApi().sendTimeSpent(act, act.progressPercent, act.completed,
                    act.duration, act.activityId, act.type)

                act.ensureAppInitialized()
                (act).startActivityWithExtras(GainXpActivity::class.java) {
                    putInt("activity_type", 4)
                    putString("imFrom", act.imFrom)
                    putString("activity_id", act.activityId)
                    putInt("xp_points", act.reward)
                    // Integer division drops partial minutes, for example 150 seconds gives 2.
                    putInt("timeInMins", act.timeInSeconds.toInt() / 60)
                }

                act.trackStatus("Finished")
                // Set after the XP screen is started, so it marks a finish that has already been
                // acted on.
                act.finishReported = true

            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Stops playback on any error; no retry is made here.
        activity.player.stop()
    }


}
