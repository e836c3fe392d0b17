/*
 * Value holder pairing a day label with a step count; equality compares both fields.
 */
package app.activity.share

data class StepsData(
    val day: String,
    val steps: Int
)
