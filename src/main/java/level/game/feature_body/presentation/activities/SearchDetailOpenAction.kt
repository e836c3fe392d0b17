/*
 * Opens the workout detail screen for a search result, passing only its id as the "activityId"
 * extra.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent

internal class SearchDetailOpenAction(
    private val activity: SearchActivity,
) : (String) -> Unit {
    override fun invoke(activityId: String) {
        val intent = Intent(activity, WorkoutDetailActivity::class.java)
        intent.putExtra("activityId", activityId)
        activity.startActivity(intent)
    }
}
