/*
 * Mirrors a single date selection or deselection from the calendar onto the pager's indicator
 * selection.
 */
package calendar.pager

import android.util.Log
import com.shuhart.materialcalendarview.CalendarDay
import com.shuhart.materialcalendarview.MaterialCalendarView
import io.OnDateSelectedListener

internal class PagerDateListener(private val pager: NonSwipeViewPager) : OnDateSelectedListener {
    override fun onDateSelected(
        widget: MaterialCalendarView,
        date: CalendarDay,
        selected: Boolean
    ) {
        Log.d("CustomPager", "onDateSelected($date, selected=$selected)")
        val indicatorAdapter = pager.pagerIndicatorAdapter
        // Selection first clears, then selects indicators whose CalendarDay tag matches the date
        // on d and c; every indicator tag must be a CalendarDay or the cast throws.
        if (selected) {
            indicatorAdapter.clearSelection()
            indicatorAdapter.selectMatching {
                (it.tag as CalendarDay).run { d == date.d && c == date.c }
            }
        } else {
            indicatorAdapter.clearSelection()
        }
    }
}
