/*
 * Applies each successful streak response: the recovery counts, flag and days go to preferences,
 * the completed dates and the day strip are refilled, and the recovery card shows with its
 * countdown when a recovery is available.
 */
package streak

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.AppConstants
import app.ui.adapter.StreakAdapter
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.StreakResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.streak.StreakLeaderBoardActivity

/**
 * The user's streak stats: the completed days (calendar and day strip) and the recovery offer.
 */
class StreakDataObserver(private val activity: StreakLeaderBoardActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as? Resource<*> ?: return
        // Non-success states and null data are ignored.
        if (resource.status != ResourceStatus.SUCCESS) return
        val data = resource.data as StreakResponse? ?: return
        val prefs = SharePreferenceManager.getInstance(activity)
        prefs.putIntValue(data.total_recovery, AppConstants.totalRecoveryKey)
        prefs.putIntValue(data.recovery_remaining, AppConstants.recoveryRemainingKey)
        // A recovery is offered when the streak broke (no activity today yet) and one is left
        val recoverable = data.streak == 0 && data.recovery_remaining > 0
        // For example, streak 0 with recovery_remaining 2 stores true, while streak 3 or
        // recovery_remaining 0 stores false.
        prefs.putBooleanValue(AppConstants.streakRecoveryAvailableKey, recoverable)
        prefs.saveStreakData(data.commitment_streak)

        // The list is cleared before refilling so that repeated responses don't stack dates, and
        // only days with activity_completed true are kept.
        activity.streakDates.clear()
        data.commitment_streak.filter { it.activity_completed }.mapTo(activity.streakDates) { it.date }
        (activity.getStreakLeaderBoardBinding().recvStreakCompletedDays.adapter as? StreakAdapter)?.let {
            // The strip gets every day, completed or not, and its count equals the list size.
            it.streaks = data.commitment_streak
            it.count = data.commitment_streak.size
            it.notifyDataSetChanged()
        }
        activity.getStreakLeaderBoardBinding().txtUserStreak.text = data.streak.toString()
        // Whether the card shows is decided by updateRecoveryRemaining, not by the flag just
        // stored.
        if (StreakLeaderBoardActivity.updateRecoveryRemaining(activity)) {
            activity.getStreakLeaderBoardBinding().layoutRecovery.visibility = View.VISIBLE
            activity.startCountdown("Recover Streak")
        } else {
            activity.getStreakLeaderBoardBinding().layoutRecovery.visibility = View.GONE
        }
    }
}
