/*
 * Callback that opens SeeAllActivity with the given workout list stored as a Serializable under
 * the extra key activity.
 */
package level.game.view.fragment.workout

import android.content.Intent
import android.os.Bundle
import level.game.feature_body.presentation.activities.SeeAllActivity

class OpenSeeAllAction(private val activity: WorkoutBodyActivity) : Function1<ArrayList<*>, Unit> {
    override fun invoke(workouts: ArrayList<*>) {

        activity.startActivity(Intent(activity, SeeAllActivity::class.java).apply {
            putExtras(
                Bundle().apply {
                    // The list's elements must also be Serializable for the bundle to be written.
                    putSerializable("activity", workouts)
                }
            )
        })
    }
}
