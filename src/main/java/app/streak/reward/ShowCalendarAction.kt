/*
 * Marks the fragment's completed days as selected on its calendar, then makes the calendar layout
 * visible.
 */
package app.streak.reward

import android.view.View

class ShowCalendarAction(private val fragment: StreakShareRewardFragment) : Function0<Unit> {
    override fun invoke() {
        with(fragment) {
            binding.calendarView.setSelectedDates(completedDayCalendars)
            layoutCalendarView.visibility = View.VISIBLE
        }
    }
}
