/*
 * Stand-in for MaterialCalendarView (com.shuhart.materialcalendarview, which the registry does not
 * serve): a minimal month calendar with arrows to change month. Tapping a day selects it (tapping
 * it again deselects it); a range can be selected from code. Listeners hear of both.
 */
package com.shuhart.materialcalendarview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.text.DateFormatSymbols
import java.util.Calendar

class MaterialCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val dateListeners = ArrayList<OnDateSelectedListener>()
    private val rangeListeners = ArrayList<OnRangeSelectedListener>()
    private val selection = ArrayList<CalendarDay>()
    private val title = TextView(context).apply { gravity = Gravity.CENTER; setTypeface(typeface, Typeface.BOLD) }
    private val grid = GridLayout(context).apply { columnCount = 7 }

    /** The first day of the month shown. */
    private var month: CalendarDay = CalendarDay.today().copy(day = 1)

    /** The selected day, or the first day of a selected range; null when nothing is selected. */
    val selectedDate: CalendarDay? get() = selection.firstOrNull()

    init {
        orientation = VERTICAL
        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(arrow("‹") { showMonth(-1) })
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(arrow("›") { showMonth(1) })
        addView(header)
        addView(grid)
        render()
    }

    fun addOnDateChangedListener(listener: OnDateSelectedListener) {
        dateListeners.add(listener)
    }

    fun addOnRangeSelectedListener(listener: OnRangeSelectedListener) {
        rangeListeners.add(listener)
    }

    /** Selects only [date], or clears the selection when it is null; listeners are not told. */
    fun setSelectedDate(date: CalendarDay?) {
        selection.clear()
        date?.let { selection.add(it); month = it.copy(day = 1) }
        render()
    }

    /** The last day that can be tapped; later days are shown but ignore taps. Null: no limit. */
    var maximumDate: Calendar? = null
        set(value) { field = value; render() }

    /** Selects exactly the given days (the streak's completed days); listeners are not told. */
    fun setSelectedDates(dates: List<Calendar>) {
        selection.clear()
        dates.mapTo(selection) { CalendarDay(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH)) }
        render()
    }

    fun clearSelection() {
        selection.clear()
        render()
    }

    /** Selects every day from [firstDay] to [lastDay] (in either order) and tells the range listeners. */
    fun selectRange(firstDay: CalendarDay, lastDay: CalendarDay) {
        val (from, to) = if (firstDay.isAfter(lastDay)) lastDay to firstDay else firstDay to lastDay
        selection.clear()
        val calendar = from.toCalendar()
        var day = from
        while (!day.isAfter(to)) {
            selection.add(day)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            day = CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        }
        render()
        val dates = ArrayList(selection)
        rangeListeners.forEach { it.onRangeSelected(this, dates) }
    }

    private fun onDayClicked(day: CalendarDay) {
        val selected = !(selection.size == 1 && selection[0] == day)
        selection.clear()
        if (selected) selection.add(day)
        render()
        dateListeners.forEach { it.onDateSelected(this, day, selected) }
    }

    private fun showMonth(offset: Int) {
        val calendar = month.toCalendar().apply { add(Calendar.MONTH, offset) }
        month = CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1)
        render()
    }

    /** Lays out the weekday names and the days of the shown month, marking the selected ones. */
    private fun render() {
        val calendar = month.toCalendar()
        title.text = "${DateFormatSymbols.getInstance().months[month.month - 1]} ${month.year}"
        grid.removeAllViews()
        val weekdays = DateFormatSymbols.getInstance().shortWeekdays
        for (i in 0 until 7) {
            grid.addView(cell(weekdays[(calendar.firstDayOfWeek - 1 + i) % 7 + 1]))
        }
        val leading = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
        repeat(leading) { grid.addView(cell("")) }
        for (dayOfMonth in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val day = month.copy(day = dayOfMonth)
            grid.addView(cell(dayOfMonth.toString()).apply {
                if (day in selection) {
                    setBackgroundColor(Color.parseColor("#FFC107"))
                    setTypeface(typeface, Typeface.BOLD)
                }
                val max = maximumDate
                if (max == null || !day.isAfter(CalendarDay(max.get(Calendar.YEAR), max.get(Calendar.MONTH) + 1, max.get(Calendar.DAY_OF_MONTH)))) {
                    setOnClickListener { onDayClicked(day) }
                }
            })
        }
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        val size = (40 * resources.displayMetrics.density).toInt()
        layoutParams = GridLayout.LayoutParams().apply {
            width = 0
            height = size
            columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
        }
    }

    private fun arrow(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        textSize = 24f
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setOnClickListener { onClick() }
    }

    private fun CalendarDay.toCalendar(): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }
}
