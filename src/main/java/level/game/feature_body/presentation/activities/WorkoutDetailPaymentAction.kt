/*
 * Opens the payment page from workout detail, tagging the origin "Body" through an extras builder.
 * The detail activity is not finished here.
 */
package level.game.feature_body.presentation.activities

import app.alerts.startActivityWithExtras
import level.game.view.activity.payment.PaymentPageActivity

internal class WorkoutDetailPaymentAction(
    private val activity: WorkoutDetailActivity,
) : () -> Unit {
    override fun invoke() {
        startActivityWithExtras(activity, PaymentPageActivity::class.java) {
            putString("imFrom", "Body")
        }
    }
}
