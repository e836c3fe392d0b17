/*
 * Mirrors a range selection from the calendar onto the pager's indicators, using the first and
 * last days of the list.
 */
package calendar.pager

import android.util.Log
import com.shuhart.materialcalendarview.CalendarDay
import com.shuhart.materialcalendarview.MaterialCalendarView
import io.OnRangeSelectedListener

internal class PagerRangeListener(private val pager: NonSwipeViewPager) : OnRangeSelectedListener {
    override fun onRangeSelected(
        widget: MaterialCalendarView,
        dates: ArrayList<CalendarDay>
    ) {
        Log.d("CustomPager", "onRangeSelected(${dates.firstOrNull()}, ${dates.lastOrNull()})")
        val indicatorAdapter = pager.pagerIndicatorAdapter
        val firstDay = dates.firstOrNull()
        val lastDay = dates.lastOrNull()
        indicatorAdapter.clearSelection()
        // clearSelection runs before this return, so an empty list still clears and selects
        // nothing new.
        if (firstDay == null) return
        if (lastDay == null) {
            indicatorAdapter.selectMatching {
                (it.tag as CalendarDay).run { d == firstDay.d && c == firstDay.c }
            }
        } else {
            // An indicator is selected if its tag equals the first day on d and c, or if
            // firstDay.c and lastDay.d both return false for it.
            indicatorAdapter.selectMatching {
                (it.tag as CalendarDay).run {
                    (d == firstDay.d && c == firstDay.c) || (!firstDay.c(this) && !lastDay.d(this))
                }
            }
        }
    }
}
