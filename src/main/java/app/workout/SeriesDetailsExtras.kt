/*
 * Fills a Bundle with the series response, the activity's source label and the given file path,
 * under "activityListItem", "imFrom" and "filePath".
 */
package app.workout

import android.os.Bundle
import level.game.view.activity.workout.WorkoutSeriesListActivity

class SeriesDetailsExtras(
    val activity: WorkoutSeriesListActivity,
    val filePath: String,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        val workoutResponse = activity.workoutResponse
        bundle.putSerializable("activityListItem", workoutResponse)
        bundle.putString("imFrom", activity.sourceFrom)
        bundle.putString("filePath", filePath)
    }
}
