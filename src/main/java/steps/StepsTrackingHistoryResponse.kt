/*
 * Carries one history entry whose fields are all kept as strings.
 */
package steps

data class StepsTrackingHistoryResponse(
    val steps: String,
    val time: String,
    val distance: String,
    val calories: String,
    val avgSpeed: String,
    val day: String
)
