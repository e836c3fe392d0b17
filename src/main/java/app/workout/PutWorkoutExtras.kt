/*
 * Fills a Bundle from the workout details screen with its workout response, its launch source and
 * the local file path. Any of these can be written as null where the activity holds no value.
 */
package app.workout

import android.os.Bundle
import level.game.view.activity.workout.WorkoutDetailsActivity

class PutWorkoutExtras(
    private val activity: WorkoutDetailsActivity
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {

        bundle.putSerializable(
            "activityListItem",
            activity.getWorkoutResponse()
        )

        bundle.putString(
            "imFrom",
            activity.launchSource
        )

        bundle.putString(
            "filePath",
            activity.localFilePath
        )
    }
}
