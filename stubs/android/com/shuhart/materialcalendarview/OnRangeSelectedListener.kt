/*
 * Part of a stand-in for MaterialCalendarView (com.shuhart.materialcalendarview, which the
 * registry does not serve): told the days of a selected range, first to last.
 */
package com.shuhart.materialcalendarview

interface OnRangeSelectedListener {
    fun onRangeSelected(widget: MaterialCalendarView, dates: ArrayList<CalendarDay>)
}
