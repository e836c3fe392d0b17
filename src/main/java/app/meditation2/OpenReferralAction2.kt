/*
 * Opens ReferralActivity from the feedback journal screen, passing ReferralExtrasFiller so the
 * extras carry imFrom set to Meditation Feedback.
 */
package app.meditation2

import app.alerts.startActivityWithExtras
import level.game.view.activity.ReferralActivity
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class OpenReferralAction2(private val activity: MeditationFeedbackJournalActivity) : Function0<Unit> {
    override fun invoke() {
        startActivityWithExtras(activity, ReferralActivity::class.java, ReferralExtrasFiller)
    }
}
