package app.belrenia

import android.view.View
import app.alerts.formatDuration
import app.alerts.startActivityWithExtras
import app.callbacks.ActivityApi
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.x_2
import level.game.view.activity.GainXpActivity
import level.game.view.activity.belreNia.BelreNiaStartActivity

class BelreNiaPlayerListener(
    private val activity: BelreNiaStartActivity
) : x_2.c_2{
    /**
     * Only the ready (3) and ended (4) states are handled; all other states are ignored.
     */
    override fun g0(playbackState: Int, playWhenReady: Boolean) {
        val act = activity
        when (playbackState) {
            // ready
            3 -> {
                // Ready while paused keeps the loaders visible and does not start position
                // tracking.
                if (playWhenReady) {
                    //Hide Progress
                    act.belreNiaStartBinding.progressView.visibility = View.GONE
                    act.layoutLoaderBinding.root.visibility = View.GONE
                    // Position tracking starts one second after playback becomes ready.
                    act.playerPrepared = true
                    // Start tracking position
                    act.progressHandler.postDelayed(act.progressUpdater, 1000)
                    act.belreNiaStartBinding.durationView.text = formatDuration(act.player().duration)


                }
            }

            // ended
            4 -> {
                // Progress is refreshed first so that the time-spent report sends the final
                // percent and position.
                act.updateProgress()
                ActivityApi().sendTimeSpent(act, act.progressPercent, act.positionText,
                    act.durationText, act.activityId, act.resultType)

                act.ensureAppInitialized()
                (act).startActivityWithExtras(GainXpActivity::class.java) {
                    putInt("activity_type", 4)
                    putString("imFrom", act.sourceFrom)
                    putString("activity_id", act.activityId)
                    putInt("xp_points", act.xp)
                    // Seconds are converted to whole minutes by truncating division, so 150 s
                    // becomes 2.
                    putInt("timeInMins", act.timeInSeconds.toInt() / 60)
                }

                act.trackStatus("Finished")

            }
        }
    }

    /**
     * Any player error just stops playback, with no message shown to the user.
     */
    override fun z(error: j_2) {
        activity.player().stop()
    }


}
