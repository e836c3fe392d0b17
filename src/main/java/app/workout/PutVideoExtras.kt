/*
 * Writes the video screen's launch details into a Bundle: a fixed activity type of 1, the source,
 * the activity id, the XP points and the duration in minutes.
 */
package app.workout

import android.os.Bundle
import level.game.view.activity.workout.WorkoutVideoActivity

class PutVideoExtras(
    private val activity: WorkoutVideoActivity
) : (Bundle) -> Unit {

    override fun invoke(extras: Bundle) {

        extras.putInt("activity_type", 1)

        extras.putString(
            "imFrom",
            activity.sourceFrom
        )

        extras.putString(
            "activity_id",
            activity.activityId
        )

        extras.putInt(
            "xp_points",
            activity.xpPoints
        )

        // Integer division truncates, so 150 seconds becomes 2 minutes and anything under 60
        // seconds becomes 0.
        extras.putInt(
            "timeInMins",
            activity.durationSeconds.toInt() / 60
        )
    }
}
