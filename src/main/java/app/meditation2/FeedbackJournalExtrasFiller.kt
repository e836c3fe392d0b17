/*
 * Copies the feedback journal activity's activity_type, imFrom, activity_id, xp_points and
 * timeInMins values into the given Bundle under those fixed keys, filling it in place.
 */
package app.meditation2

import android.os.Bundle
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class FeedbackJournalExtrasFiller(private val activity: MeditationFeedbackJournalActivity) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        bundle.apply {
            putInt("activity_type", activity.activityType)
            putString("imFrom", activity.imFrom)
            putString("activity_id", activity.activityId)
            putInt("xp_points", activity.xpPoints)
            putInt("timeInMins", activity.timeInMins)
        }
    }

}
