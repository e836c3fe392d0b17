package level.game.model

/**
 * One coach's content: single activities, the series' activities (may be absent) and the coach.
 */
data class CoachWiseActivityResponse(
    val activities: ArrayList<ActivityResponseItem>,
    val series_activities: ArrayList<ActivityResponseItem>?,
    val coach: Coach
)
