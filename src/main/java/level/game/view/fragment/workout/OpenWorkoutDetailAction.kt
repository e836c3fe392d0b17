/*
 * Callback that opens WorkoutDetailActivity for one workout, setting the origin to Body. The
 * workout id travels under the extra key activityId.
 */
package level.game.view.fragment.workout

import android.content.Intent
import level.game.feature_body.presentation.activities.WorkoutDetailActivity

class OpenWorkoutDetailAction(private val activity: WorkoutBodyActivity) : Function1<String, Unit> {
    override fun invoke(id: String) {
        activity.startActivity(
            Intent(activity,WorkoutDetailActivity::class.java).apply {
                putExtra("imFrom","Body")
                putExtra("activityId", id)
            })
    }
}
