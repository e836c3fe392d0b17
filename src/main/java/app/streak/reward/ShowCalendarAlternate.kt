/*
 * Selects the completed days on the fragment's calendar view, then shows the layout that holds the
 * calendar.
 */
package app.streak.reward

import android.view.View

class ShowCalendarAlternate(private val fragment: StreakShareRewardFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.apply {
            binding.calendarView.setSelectedDates(completedDayCalendars)
            layoutCalendarView.visibility = View.VISIBLE
        }
    }
}
