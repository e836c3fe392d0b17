/*
 * Puts the series response, the activity's sourceFrom and the supplied file path into a Bundle as
 * "activityListItem", "imFrom" and "filePath".
 */
package app.workout

import android.os.Bundle
import level.game.view.activity.workout.WorkoutSeriesListActivity

class SeriesDetailsFileExtras(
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
