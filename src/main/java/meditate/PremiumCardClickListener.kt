package meditate

import app.alerts.openActivity
import level.game.view.activity.payment.PaymentPageActivity

/** Opens the payment page from the Mind tab's premium card. */
class PremiumCardClickListener(private val fragment: MeditateMindFragment) : () -> Unit {
    override fun invoke() {
        // Opens through the host activity, with "imFrom" naming Mind as the origin.
        fragment.requireActivity().openActivity(PaymentPageActivity::class.java) { putString("imFrom", "Mind") }
    }
}
