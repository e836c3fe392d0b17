/*
 * Holds an activity name, a numeric type and its list of activity items.
 */
package level.game.model

import java.util.ArrayList

data class RecommendationResponseItem(
    val activity_name: String,
    val activity_type: Int,
    val data: ArrayList<ActivityResponseItem>
)
