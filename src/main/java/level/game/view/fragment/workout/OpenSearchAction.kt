/*
 * Callback that starts SearchActivity from WorkoutBodyActivity with a plain intent that carries no
 * extras.
 */
package level.game.view.fragment.workout

import android.content.Intent
import level.game.feature_body.presentation.activities.SearchActivity

class OpenSearchAction(private val activity: WorkoutBodyActivity) : Function0<Unit> {
    override fun invoke() = activity.startActivity(Intent(activity, SearchActivity::class.java))
}
