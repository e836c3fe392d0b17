/*
 * Fills a navigation Bundle with the series view model's workout response, the origin "Body" and
 * the file path.
 */
package app.workout.details

import android.os.Bundle
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel

class OpenWorkoutFromListBundleAction(
    private val viewModel: WorkoutSeriesViewModel,
    private val filePath: String,
) : (Bundle) -> Unit {

    /**
     * workoutResponse is read when invoked, not when constructed.
     */
    override fun invoke(bundle: Bundle) {
        val p = viewModel.workoutResponse
        bundle.putSerializable("activityListItem", p)
        bundle.putString("imFrom", "Body")
        bundle.putString("filePath", filePath)
    }

}
