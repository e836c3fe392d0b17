package app.callback

interface StreakDayListener {
    /**
     * Size values arrive as plain ints; the toggle reports only the new state.
     */
    fun onDaysSelected(days: Int, position: Int)
    fun onVisibilityChanged(isVisible: Boolean)
    /** A reward day was tapped (isLastDay: the final trophy); screens that claim elsewhere ignore it. */
    fun onClickStreakClaim(position: Int, isLastDay: Boolean) {}
}
