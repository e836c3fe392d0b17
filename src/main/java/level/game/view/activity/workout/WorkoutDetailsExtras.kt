/*
 * Bundle filler that marks the launched screen as opened from Workout Details.
 */
package level.game.view.activity.workout

import android.os.Bundle

object WorkoutDetailsExtras : Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) = extras.putString("imFrom", "Workout Details")
}
