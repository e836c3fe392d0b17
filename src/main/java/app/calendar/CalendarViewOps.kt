/*
 * Declares what a calendar view offers its callers: building and setting a day decorator, applying
 * styled attributes, resetting the view, handling navigation clicks, and selecting one day, a
 * range or nothing.
 */
package app.calendar

import android.content.res.TypedArray
import android.view.View
import com.shuhart.materialcalendarview.CalendarDay
import com.shuhart.materialcalendarview.MaterialCalendarView
import io.b_2
import io.h
import ko.g_2
import calendar.pager.d_2

interface CalendarViewOps {
    fun createDecorator(lookAndFeel: b_2, dayBounds: h, grid: MaterialCalendarView): d_2
    fun setDecorator(viewDecorator: g_2)
    fun applyAttributes(params: TypedArray)
    fun resetView()
    fun setNavigationListener(listener: View.OnClickListener)
    fun select(destination: CalendarDay)
    fun clearSelection()
    fun selectRange(start: CalendarDay, singleDay: CalendarDay)
}
