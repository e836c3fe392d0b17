/*
 * Opens PaymentPageActivity from the feedback journal screen, with the new intent's extras filled
 * by MeditationFeedbackExtrasBundler through startActivityWithExtras.
 */
package app.meditation2

import app.alerts.startActivityWithExtras
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity
import level.game.view.activity.payment.PaymentPageActivity

class OpenPaymentPageAction(private val activity: MeditationFeedbackJournalActivity) : Function0<Unit> {
    override fun invoke() {
        startActivityWithExtras(activity, PaymentPageActivity::class.java, MeditationFeedbackExtrasBundler)
    }
}
