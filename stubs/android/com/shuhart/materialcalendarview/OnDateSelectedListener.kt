/*
 * Part of a stand-in for MaterialCalendarView (com.shuhart.materialcalendarview, which the
 * registry does not serve): told when a day is selected or deselected.
 */
package com.shuhart.materialcalendarview

interface OnDateSelectedListener {
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}
