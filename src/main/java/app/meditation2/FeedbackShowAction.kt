/*
 * Reveals the feedback layout on the feedback journal screen by making it visible whenever
 * invoked.
 */
package app.meditation2

import android.view.View
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class FeedbackShowAction(
    private val activity: MeditationFeedbackJournalActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.meditationFeedbackJournalBinding.feedbackLayout.visibility = View.VISIBLE
    }
}
