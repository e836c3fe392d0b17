package app.activity.share

/** One bar of the weekly steps chart: the day's label and its step count. */
data class StepBarData(val day: String, val steps: Int)
