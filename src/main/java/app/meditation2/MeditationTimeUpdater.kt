/*
 * Shows the activity's chosen hour and minute as 12-hour time in the feedback journal and hides
 * the placeholder. For hour 14 and minute 5, the pattern "hh:mm aa" gives "02:05 PM" in an English
 * locale, since the formatter uses the default locale.
 */
package app.meditation2

import android.view.View
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class MeditationTimeUpdater(private val activity: MeditationFeedbackJournalActivity) : Function0<Unit> {

    override fun invoke() {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = activity.hour
        cal[Calendar.MINUTE] = activity.minute
        val sdf2 = SimpleDateFormat("hh:mm aa")
        activity.meditationFeedbackJournalBinding.timeText!!.text = sdf2.format(cal.timeInMillis).toString()
        activity.meditationFeedbackJournalBinding.placeholder!!.visibility = View.GONE
    }
}
