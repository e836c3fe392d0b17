/*
 * Flips isCalendarVisible, then shows or hides the calendar by its new value;
 * DismissLeaderBoardAction uses this to close it.
 */
package streak

import android.view.View
import level.game.view.activity.streak.StreakLeaderBoardActivity

/**
 * Shows or hides the calendar of the days the streak was kept.
 */
class ToggleCalendarViewAction(private val activity: StreakLeaderBoardActivity) : () -> Unit {
    override fun invoke() {
        val calendarView = activity.getStreakLeaderBoardBinding().calendarView
        activity.isCalendarVisible = !activity.isCalendarVisible
        if (activity.isCalendarVisible) {
            // The dates are set again on every opening, so the calendar shows what
            // getCalendarDates returns at that moment.
            calendarView.setSelectedDates(activity.getCalendarDates())
            calendarView.visibility = View.VISIBLE
        } else {
            calendarView.visibility = View.GONE
        }
    }
}
