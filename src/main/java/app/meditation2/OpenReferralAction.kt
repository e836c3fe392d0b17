/*
 * Opens the referral screen from the feedback journal, and FeedbackExtrasBundler tags the launch
 * with an imFrom extra.
 */
package app.meditation2

import app.alerts.openActivity
import level.game.view.activity.ReferralActivity
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class OpenReferralAction(
    private val activity: MeditationFeedbackJournalActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.openActivity(ReferralActivity::class.java, FeedbackExtrasBundler)
    }
}
