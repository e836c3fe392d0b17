/*
 * Holds one tap event as read-only values, all non-null strings except activity_id, which is a
 * nullable Int.
 */
package level.game.model.LevelTap

/**
 * The total time, skip time and skip percent are kept as strings, not numbers.
 */
data class LevelTapEventRequest(
    val contact_number: String,
    val email: String,
    val activity_category: String,
    val activity_id: Int?,
    val activity_name: String,
    val activity_type: String,
    val activity_url: String,
    val buttonname: String,
    val did: String,
    val event_name: String,
    val from_where: String,
    val page_name: String,
    val purpose: String,
    val status: String,
    val sub_section: String,
    val user_id: String,
    val activityTotalTime: String,
    val activitySkipTime: String,
    val activitySkipTimePercent: String,
)
