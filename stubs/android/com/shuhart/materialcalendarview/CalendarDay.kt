/*
 * Part of a stand-in for MaterialCalendarView (com.shuhart.materialcalendarview, which the
 * registry does not serve): one day of the calendar; month runs 1 to 12.
 */
package com.shuhart.materialcalendarview

import java.util.Calendar

data class CalendarDay(val year: Int, val month: Int, val day: Int) : Comparable<CalendarDay> {

    fun isBefore(other: CalendarDay): Boolean = this < other

    fun isAfter(other: CalendarDay): Boolean = this > other

    override fun compareTo(other: CalendarDay): Int =
        compareValuesBy(this, other, CalendarDay::year, CalendarDay::month, CalendarDay::day)

    companion object {
        @JvmStatic
        fun today(): CalendarDay = Calendar.getInstance().let {
            CalendarDay(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }
    }
}
