package app.callback

interface StreakDayListener {
    /**
     * Size values arrive as plain ints; the toggle reports only the new state.
     */
    fun onSizeChanged(dayWidth: Int, dayHeight: Int)
    fun onToggled(enabled: Boolean)
}
