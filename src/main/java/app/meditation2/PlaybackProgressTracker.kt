/*
 * Polls the shared player once per second to decide when a meditation session counts as finished,
 * then records it exactly once. The tracker is a Runnable that reposts itself on the given handler
 * and reads position and duration from the static player on MeditationStartActivity. When a
 * session qualifies, it either stores an offline row for downloaded content or reports the finish
 * online. Streak-recovery sessions also send a signed streak-reward request. The recorded flag is
 * this tracker's only state, and polling continues after recording until the activity is
 * destroyed.
 */
package app.meditation2

import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import app.alerts.AppConstants
import app.alerts.todayDateString
import app.alerts.toSlashDate
import app.callbacks.ActivityApi
import app.network.ApiRequestRunner
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.ViewModelFactory
import app.viewmodel.LeaderboardViewModel
import viewmodel.OfflineActivityViewModel
import app.viewmodel.StreakRewardSaveCoroutine
import com.google.android.exoplayer2.C
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import level.game.model.OfflineActivityItem
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import level.game.view.activity.meditation.MeditationStartActivity

class PlaybackProgressTracker(
    private val activity: MeditationStartActivity,
    private val handler: Handler
) : Runnable {

    /**
     * Set after the first recording, so later ticks skip the insert or the API call while polling
     * goes on.
     */
    private var recorded = false

    override fun run() {
        // Stops with its screen: the shared player may be playing the next screen's meditation by now.
        if (activity.isDestroyed) return
        // Both reads use !!, so the player must exist before the first tick; C.TIME_UNSET means a
        // value is not known yet, and the tick then only reschedules.
        val duration = MeditationStartActivity.exoPlayer!!.duration
        val pos = MeditationStartActivity.exoPlayer!!.currentPosition
        if (duration != C.TIME_UNSET && pos != C.TIME_UNSET) {
            // Set on every tick with known values, whether or not the 70% mark has been reached.
            activity.xpAwarded = true
            // The session counts once 70% of the track has been played.
            if (!recorded && (pos.toFloat() / duration) >= 0.7) {
                // For example, with a 600000 ms track, the first tick at or past 420000 ms
                // qualifies; Downloads sessions are saved locally with today's date in slash form
                // instead of being sent.
                if (activity.sourceScreen.equals("Downloads")) {
                    val offlineActivityViewModel =
                        ViewModelProvider(
                            activity,
                            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
                        ).get(OfflineActivityViewModel::class.java)
                    offlineActivityViewModel.insertOfflineActivity(
                        OfflineActivityItem(
                            activity.xpPoints, activity.meditationId, activity.meditationSource,
                            todayDateString().toSlashDate()
                        )
                    )
                } else {
                    // The online path sends the playback position along with xp and the meditation
                    // identifiers.
                    activity.sendTrackingEvent("Finished")
                    ActivityApi().sendCompletedActivity(
                        activity, activity.userId, activity.xpPoints,
                        activity.meditationId, activity.meditationSource, pos
                    )
                }
                // Runs in addition to whichever path above was taken.
                if (activity.sourceScreen.equals(AppConstants.streakRecoveryKey)) {
                    activity.trackActivity(
                        "Streak", "Streak Recovered", "",
                        "Recovered", "", "", "", "", "", "", ""
                    )
                    // Any exception in this block is swallowed, including one from a missing login
                    // at the !! read, so the tick still reaches the flag updates and the
                    // reschedule.
                    try {
                        val factory = ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
                        val viewModel = ViewModelProvider(activity, factory).get(LeaderboardViewModel::class.java)
                        val userId: String = SharePreferenceManager.getInstance(activity).getUserLogin()?.get(0)?.uuid + ""
                        val formatter = SimpleDateFormat("dd/MM/yyyy")
                        val calendar = Calendar.getInstance()
                        // The restoration date is one day back from the device's current date,
                        // formatted as dd/MM/yyyy.
                        calendar.add(Calendar.DATE, -1)
                        val yesterdaysDate = formatter.format(calendar.time)
                        val jwtToken = Jwts.builder()
                            .claim("auth_token", SharePreferenceManager.getInstance(activity).getUserLogin()!![0].jwt_token)
                            .claim("user_id", userId)
                            .claim("xp", activity.xpPoints.toString())
                            .claim("activity_type", "102")
                            .claim("date_for_restoration", yesterdaysDate)
                            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8))
                            .compact()
                        // Runs the request on the IO dispatcher; the result is observed against
                        // the activity's lifecycle.
                        val viewState = ApiRequestRunner.execute(Dispatchers.IO) {
                            viewModel.StreakRewardSaveCoroutine(this, "auth $jwtToken")
                        }
                        viewState.observe(activity, StartStateObserver(activity))
                    } catch (_: Exception) {
                    }
                }
                // Set for every recorded session, not only for streak recovery.
                HomeActivity.isStreakCompletedToday = true
                recorded = true
            }
        }
        // Reschedules on every tick, including ticks where values are unknown or the session is
        // already recorded.
        handler.postDelayed(this, 1000)
    }
}
